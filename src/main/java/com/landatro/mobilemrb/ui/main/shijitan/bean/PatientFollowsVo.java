/*
 * Holds one follow-up record with patient, visit, doctor, plan and questionnaire details, each
 * kept as a String. The class has no logic of its own. A no-argument constructor plus one getter
 * and setter per field lets code build an instance empty and fill it field by field, and
 * PageInfoOfpatientFollowsVo carries a list of these for one page. Because it is Serializable and
 * has only String fields, an instance can be written whole by Java serialization.
 */
package com.landatro.mobilemrb.ui.main.shijitan.bean;

import java.io.Serializable;

/**
 * Setters store the given reference without checks, so null or empty strings pass straight
 * through, and getters hand back exactly what was set.
 */
public class PatientFollowsVo implements Serializable {
    private String chargeType;
    /**
     * completeTime is plain text, like the other dates and times here. Nothing parses it or checks
     * it against startDateTime or endDateTime, so its format and ordering depend entirely on
     * whoever sets them.
     */
    private String completeTime;
    private String dataResoure;
    private String diagnosis;
    /**
     * doctorId and doctorName are independent fields, so updating one leaves the other as it was.
     */
    private String doctorId;
    private String doctorName;
    private String eduationTitle;
    private String endDateTime;
    private String eventName;
    /**
     * hospitalNo, patientId, visitId and planId are identifiers kept as text, so leading zeros
     * survive and comparisons must use equals rather than numeric checks.
     */
    private String hospitalNo;
    private String nextOfKen;
    private String nextOfKenPhone;
    /**
     * overdue is text rather than a boolean, so checks must compare strings and also cope with
     * null when the field was never set.
     */
    private String overdue; //是否逾期
    private String param;
    private String patientId;
    private String patientName; //姓名
    private String planDate;
    private String planId;
    /**
     * questionnaireState follows the same pattern: it is a String, and this class enforces no set
     * of allowed values.
     */
    private String questionnaireState; //问卷状态
    private String relationship;
    private String sourceType;
    private String startDateTime;
    private String visitDept; //随访科室
    /**
     * visitDeptCode sits beside the visitDept name, but the two are set separately, so keep them
     * in step when changing either one.
     */
    private String visitDeptCode;
    private String visitId;
    private String visitTime; //就诊时间
    private String visitType; //就诊类型

    /**
     * Every field starts null until its setter runs.
     */
    public PatientFollowsVo() {
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getDataResoure() {
        return dataResoure;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEduationTitle() {
        return eduationTitle;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getNextOfKen() {
        return nextOfKen;
    }

    public String getNextOfKenPhone() {
        return nextOfKenPhone;
    }

    public String getOverdue() {
        return overdue;
    }

    public String getParam() {
        return param;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getPlanId() {
        return planId;
    }

    public String getQuestionnaireState() {
        return questionnaireState;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getVisitDept() {
        return visitDept;
    }

    public String getVisitDeptCode() {
        return visitDeptCode;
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

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setDataResoure(String dataResoure) {
        this.dataResoure = dataResoure;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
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

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setNextOfKen(String nextOfKen) {
        this.nextOfKen = nextOfKen;
    }

    public void setNextOfKenPhone(String nextOfKenPhone) {
        this.nextOfKenPhone = nextOfKenPhone;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setQuestionnaireState(String questionnaireState) {
        this.questionnaireState = questionnaireState;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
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

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }
}
