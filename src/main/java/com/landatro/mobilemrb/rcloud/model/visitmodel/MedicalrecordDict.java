/*
 * Holds seven free-text medical record sections as String properties with plain getters and
 * setters and no validation. Every field is null after the no-argument constructor. The class is
 * Serializable with no declared serialVersionUID, so changing its fields also breaks deserializing
 * older MedicalConsult instances that embed it.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;

public class MedicalrecordDict implements Serializable{

    private String hpi;
    /**
     * Independent of MedicalConsult's suggest field; neither class copies one into the other.
     */
    private String suggest;
    private String other;//其他建议
    private String anamnesis;
    private String diagnosis;
    private String complaint;
    private String allergicHistory;

    /**
     * Every field stays null until its setter runs.
     */
    public MedicalrecordDict() {
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public String getAnamnesis() {
        return anamnesis;
    }

    public String getComplaint() {
        return complaint;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getHpi() {
        return hpi;
    }

    public String getOther() {
        return other;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public void setAnamnesis(String anamnesis) {
        this.anamnesis = anamnesis;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setHpi(String hpi) {
        this.hpi = hpi;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    /**
     * Parameters follow field declaration order (hpi, suggest, other, anamnesis, diagnosis,
     * complaint, allergicHistory), not the alphabetical order of the getters. All are String, so
     * an argument in the wrong slot compiles and lands in the wrong field.
     */
    public MedicalrecordDict(String hpi, String suggest, String other, String anamnesis, String diagnosis, String complaint, String allergicHistory) {
        this.hpi = hpi;
        this.suggest = suggest;
        this.other = other;
        this.anamnesis = anamnesis;
        this.diagnosis = diagnosis;
        this.complaint = complaint;
        this.allergicHistory = allergicHistory;
    }
}
