/*
 * Holds one visit record as a serializable set of string fields plus two int fields, filled
 * through setters and read through getters. Most string getters turn a null field into an empty
 * string, so callers can display or compare without null checks. The getters for docId, docRowkey,
 * existFlag, fileType, followUpStatus, param and the report name, number, type and url return the
 * raw value instead, which may be null. getDiagnosis goes further and substitutes a fixed
 * placeholder text for both null and empty values. The nested ReportType and ViewType annotations
 * only group string constants for these fields.
 */
package com.landatro.mociremrb.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 就诊信息
 */

public class VisitRecord implements Serializable{

    /**
     * A primitive int, so it reads 0 until setDataResoure is called, and its getter cannot signal
     * absence the way the string getters can.
     */
    private int dataResoure;

    private String docId;
    private String docRowkey;
    private String patientId;
    private String startDateTime;
    private String endDateTime;
    private String visitId;
    private String visitDept;/* 就诊科室Name */
    private String visitDeptCode;
    private String hospitalNo;
    private String doctorId;
    private String doctorName;
    private String hospitalName;
    private String existFlag;
    private String followUpStatus;
    private String diagnosis;

    public int getDataResoure() {
        return dataResoure;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a record whose diagnosis arrived as "" still
     * shows the placeholder; callers cannot tell an unset diagnosis from one that holds exactly
     * the placeholder text.
     */
    public String getDiagnosis() {
        return TextUtils.isEmpty(diagnosis)?"暂无诊断结果":diagnosis;
    }

    /**
     * The disease field is declared further down with the other late fields; a null value is
     * returned as "".
     */
    public String getDisease() {
        return disease == null ? "" : disease;
    }

    /**
     * Unlike most getters here, this one returns the field unchanged, so callers must handle null
     * themselves.
     */
    public String getDocId() {
        return docId;
    }

    public String getDocRowkey() {
        return docRowkey;
    }

    public String getDoctorId() {
        return doctorId == null ? "" : doctorId;
    }

    public String getDoctorName() {
        return doctorName == null ? "" : doctorName;
    }

    public String getEduationTitle() {
        return eduationTitle == null ? "" : eduationTitle;
    }

    public String getEndDateTime() {
        return endDateTime == null ? "" : endDateTime;
    }

    /**
     * Returned as stored, with no null-to-empty mapping, as with getFileType, getFollowUpStatus
     * and getParam.
     */
    public String getExistFlag() {
        return existFlag;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFollowUpStatus() {
        return followUpStatus;
    }

    public String getHospitalName() {
        return hospitalName == null ? "" : hospitalName;
    }

    public String getHospitalNo() {
        return hospitalNo == null ? "" : hospitalNo;
    }

    public String getIcons() {
        return icons == null ? "" : icons;
    }

    public String getIsEvaluate() {
        return isEvaluate == null ? "" : isEvaluate;
    }

    public String getMainDiagnosis() {
        return mainDiagnosis == null ? "" : mainDiagnosis;
    }

    public String getNextOfKen() {
        return nextOfKen == null ? "" : nextOfKen;
    }

    public String getNextOfKenPhone() {
        return nextOfKenPhone == null ? "" : nextOfKenPhone;
    }

    public String getParam() {
        return param;
    }

    public String getPatientId() {
        return patientId == null ? "" : patientId;
    }

    public String getRelationship() {
        return relationship == null ? "" : relationship;
    }

    /**
     * A primitive int, so it is 0 when never set, which cannot be told apart from a real count of
     * zero.
     */
    public int getReportCount() {
        return reportCount;
    }

    /**
     * The report name, number, type and url getters all return raw values, so null reaches callers
     * unchanged.
     */
    public String getReportName() {
        return reportName;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getResourceFlag() {
        return resourceFlag;
    }

    public String getStartDateTime() {
        return startDateTime == null ? "" : startDateTime;
    }

    public String getVisitDept() {
        return visitDept == null ? "" : visitDept;
    }

    public String getVisitDeptCode() {
        return visitDeptCode == null ? "" : visitDeptCode;
    }

    public String getVisitId() {
        return visitId == null ? "" : visitId;
    }

    public String getVisitRecordId() {
        return visitRecordId == null ? "" : visitRecordId;
    }

    public String getVisitType() {
        return visitType == null ? "" : visitType;
    }

    public void setDataResoure(int dataResoure) {
        this.dataResoure = dataResoure;
    }

    /**
     * Storing null or "" here makes getDiagnosis return the placeholder rather than the stored
     * value.
     */
    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocRowkey(String docRowkey) {
        this.docRowkey = docRowkey;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEduationTitle(String eduationTitle) {
        this.eduationTitle = eduationTitle;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setExistFlag(String existFlag) {
        this.existFlag = existFlag;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFollowUpStatus(String followUpStatus) {
        this.followUpStatus = followUpStatus;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setMainDiagnosis(String mainDiagnosis) {
        this.mainDiagnosis = mainDiagnosis;
    }

    public void setNextOfKen(String nextOfKen) {
        this.nextOfKen = nextOfKen;
    }

    public void setNextOfKenPhone(String nextOfKenPhone) {
        this.nextOfKenPhone = nextOfKenPhone;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * Like every setter in this class, this one stores the argument without checks; null is
     * accepted and only mapped to "" on read by the getters that do so.
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setResourceFlag(String resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setVisitDept(String visitDept) {
        this.visitDept = visitDept;
    }

    public void setVisitDeptCode(String visitDeptCode) {
        this.visitDeptCode = visitDeptCode;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setVisitRecordId(String visitRecordId) {
        this.visitRecordId = visitRecordId;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    /**
     * These fields sit after the accessors, but their position in the class body has no effect in
     * Java, and serialization writes them along with the earlier fields.
     */
    private String disease;
    private String eduationTitle;
    private String fileType;
    private String icons;
    private String isEvaluate;
    private String mainDiagnosis;
    private String nextOfKen;
    private String nextOfKenPhone;
    private String param;
    private String relationship;
    /**
     * Like dataResoure, this is a primitive int and defaults to 0.
     */
    private int reportCount;
    private String reportName;
    private String reportNo;
    private String reportType;
    private String reportUrl;
    private String resourceFlag;
    private String visitRecordId;
    private String visitType;

    /**
     * The annotation has source retention, so it only holds the string constants for reportType
     * values; the compiler discards the annotation, and nothing here checks that setReportType
     * receives one of these strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
        /*处方*/
        String RECIPE = "recipe";
        /*检查*/
        String EXAMINE = "examine";
        /*病历*/
        String MEDICAL_RECORD = "medical_record";
        /*检验*/
        String INSPECT = "inspect";
        /*病理*/
        String PATHOLOGY = "pathology";
        /*体检*/
        String PHYSICAL_EXAMINATION = "physical_examination";
        /*未归类*/
        String NOT_CLASS = "notclass";
        /*其他*/
        String OTHER = "other";
    }

    /**
     * The codes are strings rather than ints, matching the String visitType field: clinic is "0",
     * inpatient "1", physical examination "2" and emergency "3".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        /* 住院*/
        String IN_HOS = "1";
        /*门诊*/
        String CLINIC = "0";
        /*急诊*/
        String EMERGENCY = "3";
        /*体检*/
        String EXAMINATION = "2";
    }
}
