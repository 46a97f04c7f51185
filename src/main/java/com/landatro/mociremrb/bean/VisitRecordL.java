/*
 * Serializable visit record in a flatter shape than VisitRecord, with fifteen string fields and no
 * numeric ones. Each field has a getter that maps null to "" and a setter that stores the value
 * unchanged. Unlike VisitRecord.getDiagnosis, the diagnosis getter here returns "" rather than a
 * placeholder when the value is unset.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class VisitRecordL implements Serializable{
    private String diagnosis;
    private String endDateTime;
    private String hospitalName;
    private String hospitalNo;
    /**
     * id and pid are kept separately from patientId and visitId; each value is stored and returned
     * on its own.
     */
    private String id;
    private String mainDiagnosis;
    private String patientId;
    private String patientName;
    private String pid;
    private String startDateTime;
    private String visitDept;
    private String visitDeptCode;
    private String visitId;
    /**
     * visitType holds the code and visitTypeName a separate display string, and nothing in this
     * class keeps the two consistent.
     */
    private String visitType;
    private String visitTypeName;

    public String getDiagnosis() {
        // A null value comes back as "", so an empty diagnosis cannot be told from a missing one.
        return diagnosis == null ? "" : diagnosis;
    }

    public String getEndDateTime() {
        return endDateTime == null ? "" : endDateTime;
    }

    public String getHospitalName() {
        return hospitalName == null ? "" : hospitalName;
    }

    public String getHospitalNo() {
        return hospitalNo == null ? "" : hospitalNo;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMainDiagnosis() {
        return mainDiagnosis == null ? "" : mainDiagnosis;
    }

    public String getPatientId() {
        return patientId == null ? "" : patientId;
    }

    public String getPatientName() {
        return patientName == null ? "" : patientName;
    }

    public String getPid() {
        return pid == null ? "" : pid;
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

    public String getVisitType() {
        return visitType == null ? "" : visitType;
    }

    public String getVisitTypeName() {
        return visitTypeName == null ? "" : visitTypeName;
    }

    /**
     * The setters accept null; the getters above convert it to "" only when the value is read.
     */
    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainDiagnosis(String mainDiagnosis) {
        this.mainDiagnosis = mainDiagnosis;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }
}
