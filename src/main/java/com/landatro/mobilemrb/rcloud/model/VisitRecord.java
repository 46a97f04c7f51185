/*
 * Holds one patient visit as fifteen String properties that callers fill through setters and read
 * back through getters, with no validation, conversion or defaults beyond null. The class declares
 * no constructor, so Java supplies the public no-argument one, and every field is null until its
 * setter runs. It is Serializable with no declared serialVersionUID, so the JVM computes that id
 * from the class shape. Adding, removing or retyping a field therefore makes earlier serialized
 * instances unreadable.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

/**
 * 患者就诊信息对象
 */
public class VisitRecord implements Serializable{
    private String appCode;         // 医院编码
    private String attachConsultOrderId;    // 诊疗 id
    private String deptCode;         // 就诊科室代码
    private String deptName;         // 就诊科室名称
    private String diagnosis;       //诊断
    private String doctorName;       // 接诊医生
    /**
     * ConsultAttachVos and ConsultVisitRecordVos have fields with this same name, but nothing in
     * these classes keeps the values in step.
     */
    private String furthConsultOrderId;     //会诊 id
    private String hospitalName;     // 医院名称
    private String hospitalNo;       // 医院唯一编码
    private String patientId;       // 病人系统唯一标识
    private String treatmentPlat;   // 就诊平台(协同平台)
    private String visitId;
    /**
     * Kept as raw text: no date format is parsed or checked here, so any comparison or sorting is
     * left to callers.
     */
    private String visitTime;
    /**
     * visitType and visitTypeName are independent, and setting one leaves the other unchanged, so
     * callers must set both to keep them consistent.
     */
    private String visitType;       // 就诊类型
    private String visitTypeName;

    public String getAppCode() {
        return appCode;
    }

    public String getAttachConsultOrderId() {
        return attachConsultOrderId;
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

    public String getDoctorName() {
        return doctorName;
    }

    public String getFurthConsultOrderId() {
        return furthConsultOrderId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getPatientId() {
        return patientId;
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

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setTreatmentPlat(String treatmentPlat) {
        this.treatmentPlat = treatmentPlat;
    }

    /**
     * Accepts null or any string. visitId plays no part in equality, because the class does not
     * override equals or hashCode.
     */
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
}
