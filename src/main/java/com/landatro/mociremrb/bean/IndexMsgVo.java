/*
 * Carries one record combining patient details such as name, age and sex with department,
 * hospital, service, a schedule window and status text, plus separate user ids for the doctor and
 * the patient. Every field is a String and every getter returns the stored value unchanged, so any
 * field never set reads back as null and callers must guard for it. Implementing Serializable
 * allows Java object serialization of the whole record, since all fields are strings.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class IndexMsgVo implements Serializable {
    /**
     * Age is text, not a number, so values pass through as received and no range is enforced.
     */
    private String age;
    private String deptCode;
    private String deptName;
    private String doctorUserName;
    private String hospitalName;
    private String hospitalNo;
    /**
     * Passed through unchanged; the class neither checks nor generates this identifier.
     */
    private String objectId;
    private String patientName;
    private String pid;
    private String profession;
    /**
     * Start and end times are plain strings with no parsing or ordering check, so an end earlier
     * than the start is accepted as given.
     */
    private String scheduleEndTime;
    private String scheduleStartTime;
    private String serviceCode;
    private String serviceName;
    /**
     * Stored as free text; no fixed set of values is enforced.
     */
    private String sex;
    /**
     * Three status strings are kept independently; setting status does not refresh statusStr or
     * statusOther.
     */
    private String status;
    private String statusOther;
    private String statusStr;
    //医生user
    private String dUserId;
    //患者user
    private String pUserId;

    public String getAge() {
        return age;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorUserName() {
        return doctorUserName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPid() {
        return pid;
    }

    public String getProfession() {
        return profession;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusOther() {
        return statusOther;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Accessor names keep the field's lowercase first letter after get and set, so a lookup for
     * getDUserId will not find this method.
     */
    public String getdUserId() {
        return dUserId;
    }

    public String getpUserId() {
        return pUserId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorUserName(String doctorUserName) {
        this.doctorUserName = doctorUserName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusOther(String statusOther) {
        this.statusOther = statusOther;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setdUserId(String dUserId) {
        this.dUserId = dUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }
}
