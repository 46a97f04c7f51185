/*
 * Holds one visit record attached to a consult as fifteen String properties, set either together
 * through the full constructor or one by one through setters after the no-argument constructor.
 * Its fields overlap VisitRecord: it adds consultVisitRecordId and status and lacks doctorName and
 * hospitalName, so any copy between the two must handle those fields separately. No validation or
 * conversion takes place, and getters return stored values unchanged, null included. It is
 * Serializable with no declared serialVersionUID, so any change to the fields alters the
 * JVM-computed id.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;

//会诊就诊记录

public class ConsultVisitRecordVos implements Serializable {

    private String appCode;
    private String attachConsultOrderId;
    /**
     * This record's own id, distinct from visitId; neither is derived from the other.
     */
    private String consultVisitRecordId;
    private String deptCode;
    private String deptName;
    private String diagnosis;
    /**
     * Matches consult records by value only; nothing here checks it against the same-named field
     * in ConsultAttachVos.
     */
    private String furthConsultOrderId;
    private String hospitalNo;
    private String patientId;
    /**
     * Free-form status text, with no set of allowed values enforced here.
     */
    private String status;
    private String treatmentPlat;
    private String visitId;
    /**
     * Stored as raw text, with no date parsing or format check.
     */
    private String visitTime;
    /**
     * visitType and visitTypeName are set separately, and changing one does not update the other.
     */
    private String visitType;
    private String visitTypeName;

    /**
     * All fields start null with this constructor.
     */
    public ConsultVisitRecordVos() {
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAttachConsultOrderId() {
        return attachConsultOrderId;
    }

    public String getConsultVisitRecordId() {
        return consultVisitRecordId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getFurthConsultOrderId() {
        return furthConsultOrderId;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getStatus() {
        return status;
    }

    public String getTreatmentPlat() {
        return treatmentPlat;
    }

    public String getVisitId() {
        return visitId;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisitType() {
        return visitType;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAttachConsultOrderId(String attachConsultOrderId) {
        this.attachConsultOrderId = attachConsultOrderId;
    }

    public void setConsultVisitRecordId(String consultVisitRecordId) {
        this.consultVisitRecordId = consultVisitRecordId;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTreatmentPlat(String treatmentPlat) {
        this.treatmentPlat = treatmentPlat;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }

    /**
     * Parameters follow field declaration order. With fifteen String parameters the compiler
     * cannot catch two swapped arguments; for example, passing deptName before deptCode stores the
     * name in deptCode.
     */
    public ConsultVisitRecordVos(String appCode, String attachConsultOrderId, String consultVisitRecordId, String deptCode, String deptName, String diagnosis, String furthConsultOrderId, String hospitalNo, String patientId, String status, String treatmentPlat, String visitId, String visitTime, String visitType, String visitTypeName) {
        this.appCode = appCode;
        this.attachConsultOrderId = attachConsultOrderId;
        this.consultVisitRecordId = consultVisitRecordId;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.diagnosis = diagnosis;
        this.furthConsultOrderId = furthConsultOrderId;
        this.hospitalNo = hospitalNo;
        this.patientId = patientId;
        this.status = status;
        this.treatmentPlat = treatmentPlat;
        this.visitId = visitId;
        this.visitTime = visitTime;
        this.visitType = visitType;
        this.visitTypeName = visitTypeName;
    }
}
