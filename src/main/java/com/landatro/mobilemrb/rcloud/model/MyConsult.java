/*
 * Holds one consult record as a mutable, serializable set of values, each private field having a
 * getter and setter that read or replace it with no checks, conversion or side effects. The nested
 * collections hold attachments, document entries, questions, follow-up purposes and visit records
 * as lists of other model types. No field depends on another, so setters may be called in any
 * order and any may be skipped. Reference fields that are never set stay null, and numeric or
 * boolean fields stay 0 or false.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change can no longer be read. Serializing an instance also needs every non-null list and each of
 * its elements to be serializable.
 */
public class MyConsult implements Serializable {
    /**
     * activityType, consultType and contentType are ints that default to 0 when never set, so a
     * stored 0 cannot be told apart from a value that was never supplied.
     */
    private int activityType;

    private String age;

    private String allergiesDesc;

    private String appCode;

    /**
     * attachList and attachs have the same type but are independent fields with their own
     * accessors. Setting one leaves the other untouched, so getAttachList never returns a list
     * stored through setAttachs.
     */
    private ArrayList<ConsultAttach> attachList;

    private ArrayList<ConsultAttach> attachs;

    private String consultBillId;

    private String consultPurpose;

    private int consultType;

    private int contentType;

    private String createTime;

    private String deptName;

    private ArrayList<DocIndex> docList;

    private String doctorUserId;

    private String doctorUserName;

    private String doctorUserUrl;

    private String freePayType;

    private String fromType;

    private String furthConsultOrderId;

    /**
     * Declared as List rather than ArrayList, so any List implementation can be stored here.
     * Whether this field serializes depends on the implementation that was stored.
     */
    private List<FurthConsultPurposeVos> furthConsultPurposeVos;

    private String hospitalNameCn;

    private String hospitalNo;

    private String illnessDesc;

    /**
     * The field is named isPushVote, but its accessors are isPushVote() and setPushVote(...).
     * JavaBeans introspection therefore reports a property named pushVote, while anything that
     * maps by field name sees isPushVote; renaming either side changes which name each one uses.
     */
    private boolean isPushVote;

    private String patientName;

    private String patientSn;

    private String payTimeOut;

    private String pid;

    /**
     * price is kept as text, and nothing here parses, rounds or formats it.
     */
    private String price;

    private String profession;

    private List<Question> questionList;

    private String questionTitle;

    private String questionUrl;

    /**
     * receivedTime and sentTime are longs that hold whatever the caller supplies, including 0 or
     * negative values. Nothing checks their order or converts them, and they stay 0 until set.
     */
    private long receivedTime;

    /**
     * recordList and visitRecords, like the attachment pair, are two separate fields of the same
     * list type. Each keeps only what its own setter stored.
     */
    private ArrayList<VisitRecord> recordList;

    private String reserveFreetype;

    private String senderUserId;

    private long sentTime;

    private String serviceName;

    private String serviceTime;

    /**
     * sex is an int here and stays 0 if never set; the model in NetWSubsequent holds the same name
     * as a String.
     */
    private int sex;

    private String specailSlowFlag;

    private String status;

    private String statusOther;

    private String targetId;

    /**
     * unreadMessageCount accepts any int, negatives included, and nothing in this class
     * increments, decrements or clamps it.
     */
    private int unreadMessageCount;

    private String userId;

    private String visitPurpose;

    private ArrayList<VisitRecord> visitRecords;

    private String waitCount;

    private String where;

    /**
     * dUserId is distinct from userId, doctorUserId and senderUserId, and none of these four is
     * derived from another. Its accessors keep the lowercase d after get/set, so the bean property
     * name stays dUserId.
     */
    private String dUserId;

    public int getActivityType() {
        return this.activityType;
    }

    public String getAge() {
        return this.age;
    }

    public String getAllergiesDesc() {
        return this.allergiesDesc;
    }

    public String getAppCode() {
        return this.appCode;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the result changes
     * this object, and the result is null until setAttachList is called.
     */
    public ArrayList<ConsultAttach> getAttachList() {
        return this.attachList;
    }

    public ArrayList<ConsultAttach> getAttachs() {
        return this.attachs;
    }

    public String getConsultBillId() {
        return this.consultBillId;
    }

    public String getConsultPurpose() {
        return this.consultPurpose;
    }

    public int getConsultType() {
        return this.consultType;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public ArrayList<DocIndex> getDocList() {
        return this.docList;
    }

    public String getDoctorUserId() {
        return this.doctorUserId;
    }

    public String getDoctorUserName() {
        return this.doctorUserName;
    }

    public String getDoctorUserUrl() {
        return this.doctorUserUrl;
    }

    public String getFreePayType() {
        return this.freePayType;
    }

    public String getFromType() {
        return this.fromType;
    }

    public String getFurthConsultOrderId() {
        return this.furthConsultOrderId;
    }

    public List<FurthConsultPurposeVos> getFurthConsultPurposeVos() {
        return this.furthConsultPurposeVos;
    }

    public String getHospitalNameCn() {
        return this.hospitalNameCn;
    }

    public String getHospitalNo() {
        return this.hospitalNo;
    }

    public String getIllnessDesc() {
        return this.illnessDesc;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public String getPatientSn() {
        return this.patientSn;
    }

    public String getPayTimeOut() {
        return this.payTimeOut;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProfession() {
        return this.profession;
    }

    public List<Question> getQuestionList() {
        return this.questionList;
    }

    public String getQuestionTitle() {
        return this.questionTitle;
    }

    public String getQuestionUrl() {
        return this.questionUrl;
    }

    public long getReceivedTime() {
        return this.receivedTime;
    }

    public ArrayList<VisitRecord> getRecordList() {
        return this.recordList;
    }

    public String getReserveFreetype() {
        return this.reserveFreetype;
    }

    public String getSenderUserId() {
        return this.senderUserId;
    }

    public long getSentTime() {
        return this.sentTime;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getServiceTime() {
        return this.serviceTime;
    }

    public int getSex() {
        return this.sex;
    }

    public String getSpecailSlowFlag() {
        return this.specailSlowFlag;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusOther() {
        return this.statusOther;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public int getUnreadMessageCount() {
        return this.unreadMessageCount;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVisitPurpose() {
        return this.visitPurpose;
    }

    public ArrayList<VisitRecord> getVisitRecords() {
        return this.visitRecords;
    }

    public String getWaitCount() {
        return this.waitCount;
    }

    public String getWhere() {
        return this.where;
    }

    /**
     * Returns only dUserId; the other user-id fields are read through their own getters.
     */
    public String getdUserId() {
        return this.dUserId;
    }

    /**
     * Boolean getter using the "is" form, paired with setPushVote below rather than a setter named
     * setIsPushVote.
     */
    public boolean isPushVote() {
        return this.isPushVote;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAllergiesDesc(String allergiesDesc) {
        this.allergiesDesc = allergiesDesc;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getAttachList. Passing null clears the field.
     */
    public void setAttachList(ArrayList<ConsultAttach> attachList) {
        this.attachList = attachList;
    }

    public void setAttachs(ArrayList<ConsultAttach> attachs) {
        this.attachs = attachs;
    }

    public void setConsultBillId(String consultBillId) {
        this.consultBillId = consultBillId;
    }

    public void setConsultPurpose(String consultPurpose) {
        this.consultPurpose = consultPurpose;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocList(ArrayList<DocIndex> docList) {
        this.docList = docList;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setDoctorUserName(String doctorUserName) {
        this.doctorUserName = doctorUserName;
    }

    public void setDoctorUserUrl(String doctorUserUrl) {
        this.doctorUserUrl = doctorUserUrl;
    }

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    public void setFurthConsultPurposeVos(List<FurthConsultPurposeVos> furthConsultPurposeVos) {
        this.furthConsultPurposeVos = furthConsultPurposeVos;
    }

    public void setHospitalNameCn(String hospitalNameCn) {
        this.hospitalNameCn = hospitalNameCn;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSn(String patientSn) {
        this.patientSn = patientSn;
    }

    public void setPayTimeOut(String payTimeOut) {
        this.payTimeOut = payTimeOut;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Writes the isPushVote field even though the method name drops the "is" prefix.
     */
    public void setPushVote(boolean isPushVote) {
        this.isPushVote = isPushVote;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    /**
     * Accepts any long without validation, and the value is returned unchanged by getReceivedTime.
     */
    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setRecordList(ArrayList<VisitRecord> recordList) {
        this.recordList = recordList;
    }

    public void setReserveFreetype(String reserveFreetype) {
        this.reserveFreetype = reserveFreetype;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpecailSlowFlag(String specailSlowFlag) {
        this.specailSlowFlag = specailSlowFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusOther(String statusOther) {
        this.statusOther = statusOther;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
    }

    public void setVisitRecords(ArrayList<VisitRecord> visitRecords) {
        this.visitRecords = visitRecords;
    }

    public void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setdUserId(String dUserId) {
        this.dUserId = dUserId;
    }
}
