/*
 * Carries a doctor's profile alongside hospital and patient details as plain string fields. Every
 * getter maps a null field to an empty string, so callers can concatenate or compare results
 * without null checks. Setters store whatever they receive, including null, and the substitution
 * happens only on read.
 */
package com.landatro.mociremrb.bean;

/**
 * No validation or trimming is done anywhere, so an empty string from a getter can mean either
 * never set or explicitly set to empty.
 */
public class DoctorInfo {
    private String dept;
    private String doctorId;
    private String doctorName;
    private String eduationTitle;
    private String headIcon;
    private String hospitalName;
    private String hospitalNo;
    private String patientName;
    private String pid;
    /**
     * Held as text rather than a number; nothing in this class parses or checks it.
     */
    private String visitTimes;

    public String getDept() {
        return dept == null ? "" : dept;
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

    public String getHeadIcon() {
        return headIcon == null ? "" : headIcon;
    }

    public String getHospitalName() {
        return hospitalName == null ? "" : hospitalName;
    }

    public String getHospitalNo() {
        return hospitalNo == null ? "" : hospitalNo;
    }

    public String getPatientName() {
        return patientName == null ? "" : patientName;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getVisitTimes() {
        return visitTimes == null ? "" : visitTimes;
    }

    /**
     * Setters neither copy nor check their input; passing null brings back the empty-string result
     * from the matching getter.
     */
    public void setDept(String dept) {
        this.dept = dept;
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

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVisitTimes(String visitTimes) {
        this.visitTimes = visitTimes;
    }
}
