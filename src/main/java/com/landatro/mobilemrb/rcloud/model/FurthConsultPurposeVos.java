/*
 * Holds four String values as a mutable Serializable bean, built either by the four-argument
 * constructor or by the empty constructor plus setters, with toString rendering all four on one
 * line.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class FurthConsultPurposeVos implements Serializable {

    private String purposeConfigId;

    private String questionName;

    private String questionUrl;

    private String visitPurpose;

    public String getPurposeConfigId() {
        return purposeConfigId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getVisitPurpose() {
        return visitPurpose;
    }

    public void setPurposeConfigId(String purposeConfigId) {
        this.purposeConfigId = purposeConfigId;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setVisitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
    }

    @Override
    public String toString() {
        return "FurthConsultPurposeVos{" +
                "purposeConfigId='" + purposeConfigId + '\'' +
                ", questionName='" + questionName + '\'' +
                ", questionUrl='" + questionUrl + '\'' +
                ", visitPurpose='" + visitPurpose + '\'' +
                '}';
    }

    /**
     * Arguments follow field order and are all String, so a swapped pair compiles but lands in the
     * wrong field.
     */
    public FurthConsultPurposeVos(String purposeConfigId, String questionName, String questionUrl, String visitPurpose) {
        this.purposeConfigId = purposeConfigId;
        this.questionName = questionName;
        this.questionUrl = questionUrl;
        this.visitPurpose = visitPurpose;
    }

    public FurthConsultPurposeVos() {
    }
}
