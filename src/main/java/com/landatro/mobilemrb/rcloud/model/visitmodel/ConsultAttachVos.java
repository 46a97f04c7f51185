/*
 * Describes one attachment tied to a consult order as fifteen String properties. They are filled
 * either all at once through the full constructor or one by one through setters after the
 * no-argument constructor. Nothing is validated, converted or derived: getters return exactly what
 * was stored, null included. The class is Serializable with no declared serialVersionUID, so
 * changing the field list changes the JVM-computed id and breaks reading older serialized copies.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;

public  class ConsultAttachVos implements Serializable {
    private String appCode;
    private String attachName;
    /**
     * Stored as given; the URL is not parsed or checked for form.
     */
    private String attachUrl;
    private String consultAttachId;
    private String createBy;
    private String createTime;
    /**
     * Links the attachment to a consult order by value only, and the same-named field in
     * ConsultVisitRecordVos and VisitRecord is never checked against it.
     */
    private String furthConsultOrderId;
    private String hospitalNo;
    /**
     * Separate from consultAttachId: the class never copies one into the other, so both must be
     * set if both are read.
     */
    private String id;
    private String lastEditBy;
    private String lastEditTime;
    private String note;
    /**
     * status and statusDel are plain strings with no allowed values enforced here, and statusDel
     * is not derived from status.
     */
    private String status;
    private String statusDel;
    private String type;

    /**
     * Leaves every field null, so each property reads as null until its setter is called.
     */
    public ConsultAttachVos() {
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAttachName() {
        return attachName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getConsultAttachId() {
        return consultAttachId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFurthConsultOrderId() {
        return furthConsultOrderId;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getId() {
        return id;
    }

    public String getLastEditBy() {
        return lastEditBy;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDel() {
        return statusDel;
    }

    public String getType() {
        return type;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setConsultAttachId(String consultAttachId) {
        this.consultAttachId = consultAttachId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastEditBy(String lastEditBy) {
        this.lastEditBy = lastEditBy;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDel(String statusDel) {
        this.statusDel = statusDel;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Assigns arguments in field declaration order. All fifteen are String, so swapping two
     * arguments compiles without error and silently stores values in the wrong fields; for
     * example, passing attachUrl first would put the URL into appCode.
     */
    public ConsultAttachVos(String appCode, String attachName, String attachUrl, String consultAttachId, String createBy, String createTime, String furthConsultOrderId, String hospitalNo, String id, String lastEditBy, String lastEditTime, String note, String status, String statusDel, String type) {
        this.appCode = appCode;
        this.attachName = attachName;
        this.attachUrl = attachUrl;
        this.consultAttachId = consultAttachId;
        this.createBy = createBy;
        this.createTime = createTime;
        this.furthConsultOrderId = furthConsultOrderId;
        this.hospitalNo = hospitalNo;
        this.id = id;
        this.lastEditBy = lastEditBy;
        this.lastEditTime = lastEditTime;
        this.note = note;
        this.status = status;
        this.statusDel = statusDel;
        this.type = type;
    }
}
