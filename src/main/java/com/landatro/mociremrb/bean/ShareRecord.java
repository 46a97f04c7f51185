/*
 * Holds one entry in a share history: the shared document and report, the patient, the report
 * type, the visit time and type, and the share id, date and link. Unlike most of the other beans,
 * every getter returns the stored field unchanged, so any of them yields null when the source left
 * that field unset. Callers must check for null before they display a value or call string methods
 * on it.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 分享记录
 */
public class ShareRecord implements Serializable {
    private String docId;// 文档ID
    private String patientName;// 就诊人姓名
    private String reportName;// 报告名称
    private String reportTypeName;// 报告类型名称
    /**
     * Share date and visit time stay as raw strings; nothing here parses them, so ordering records
     * by them compares text.
     */
    private String shareDate;// 分享日期
    /**
     * The class overrides neither equals nor hashCode, so two records with the same shareId still
     * count as different objects in sets and maps.
     */
    private String shareId;// 分享ID
    private String shareUrl;// 分享地址
    private String visitDateTime;// 就诊时间
    private String visitTypeName;// 就诊类型名称

    public String getDocId() {
        return docId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public String getShareDate() {
        return shareDate;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVisitDateTime() {
        return visitDateTime;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVisitDateTime(String visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }
}
