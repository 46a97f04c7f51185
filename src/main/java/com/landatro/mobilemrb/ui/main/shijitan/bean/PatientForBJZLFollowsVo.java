/*
 * Holds one follow-up patient entry of a second shape, with app, card, department, phone, report
 * and user identifiers, each stored as a String. Like PatientFollowsVo, it is a passive
 * Serializable bean: a no-argument constructor, then one getter and setter per field, with no
 * validation or derived values.
 */
package com.landatro.mobilemrb.ui.main.shijitan.bean;

import java.io.Serializable;

/**
 * The fields are independent, and nothing ties deptCode to deptName or patientId to pid, so
 * callers must keep related pairs consistent.
 */
public class PatientForBJZLFollowsVo implements Serializable {
    private String appCode;
    private String cardName;
    private String deptCode;
    private String deptName; //就诊科室名称
    private String endDateTime;
    private String hospitalNo;
    /**
     * isEvaluate is a String flag, not a boolean, so readers compare its text and must allow for
     * null.
     */
    private String isEvaluate;
    private String patientId;
    private String phoneNo; //手机号
    private String pid;
    /**
     * reportNo, userId and visitId stay as text, which keeps leading zeros and formatting exactly
     * as set.
     */
    private String reportNo;
    private String userId;
    private String visitId;

    /**
     * Leaves every field null until its setter is called.
     */
    public PatientForBJZLFollowsVo() {
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPid() {
        return pid;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
}
