/*
 * Carries a doctor-and-consult record in which every value, including sex, type codes, the
 * push-vote flag and times, is held as a String. Any text is therefore accepted, and nothing is
 * parsed. Each field has a getter and setter that read or replace it directly. An instance is
 * built either empty through the no-argument constructor and then filled by setters, or in one
 * step through the constructor that takes all 34 values by position. Both routes give the same set
 * of independent fields.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the derived
 * serialization identity, and earlier serialized forms no longer deserialize.
 */
public class NetWSubsequent implements Serializable {


    /**
     * doctorUserId, doctorId, dUserId and userId are four separate fields that nothing keeps in
     * step. Code that needs a particular identifier must read that exact accessor.
     */
    private String doctorUserId;

    private String doctorId;

    /**
     * collectId, source and the fields below default to null until a setter or the full
     * constructor assigns them.
     */
    private String collectId;
    private String source;
    private String dUserId;
    private String doctorUserName;
    private String goodField;
    private String headIcon;
    /**
     * price is text here as well, so any formatting or numeric check is left to the caller.
     */
    private String price;
    private String deptName;
    private String hospitalName;
    private String userTitle;
    /**
     * startTime, endTime and day are independent strings, and nothing checks that the start comes
     * before the end or that either matches day.
     */
    private String startTime;
    private String endTime;
    private String day;
    private String consultBillId;
    private String age;
    private String appCode;
    /**
     * consultType and contentType are Strings here, while MyConsult stores the same names as ints.
     * Comparing them with numbers needs an explicit parse, and a null value passes through
     * untouched.
     */
    private String consultType;
    private String contentType;
    private String createTime;
    private String freePayType;
    private String hospitalNameCn;
    private String hospitalNo;
    private String illnessDesc;
    private String profession;
    private String reserveFreetype;
    /**
     * sex is text here, unlike the int field of the same name in MyConsult.
     */
    private String sex;
    private String status;
    private String statusOther;
    /**
     * isPushVote is a String, and its accessors are getIsPushVote/setIsPushVote. The bean property
     * name is therefore isPushVote, not the pushVote name that MyConsult's boolean accessors
     * produce.
     */
    private String isPushVote;
    private String userId;
    private String pid;
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored text unchanged, and how that text maps to a yes/no flag is decided by the
     * caller.
     */
    public String getIsPushVote() {
        return isPushVote;
    }

    public void setIsPushVote(String isPushVote) {
        this.isPushVote = isPushVote;
    }

    /**
     * Getters and setters from here on appear in a different order from the field declarations,
     * but each one reads or writes only the field of its own name.
     */
    public String getDeptName() {
        return deptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusOther() {
        return statusOther;
    }

    public void setStatusOther(String statusOther) {
        this.statusOther = statusOther;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDoctorUserName() {
        return doctorUserName;
    }

    public void setDoctorUserName(String doctorUserName) {
        this.doctorUserName = doctorUserName;
    }

    public String getGoodField() {
        return goodField;
    }

    public void setGoodField(String goodField) {
        this.goodField = goodField;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }


    public String getdUserId() {
        return dUserId;
    }

    public void setdUserId(String dUserId) {
        this.dUserId = dUserId;
    }

    public String getConsultBillId() {
        return consultBillId;
    }

    public void setConsultBillId(String consultBillId) {
        this.consultBillId = consultBillId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getConsultType() {
        return consultType;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFreePayType() {
        return freePayType;
    }

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    public String getHospitalNameCn() {
        return hospitalNameCn;
    }

    public void setHospitalNameCn(String hospitalNameCn) {
        this.hospitalNameCn = hospitalNameCn;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getReserveFreetype() {
        return reserveFreetype;
    }

    public void setReserveFreetype(String reserveFreetype) {
        this.reserveFreetype = reserveFreetype;
    }

    /**
     * Assigns each of the 34 parameters to the field of the same name, in declaration order, with
     * no checks; a null argument leaves that field null. Because every parameter is a String,
     * swapping two arguments still compiles. For example, passing contentType in position 19 and
     * consultType in position 20 silently stores each value in the other field, so callers must
     * follow this exact order.
     */
    public NetWSubsequent(String doctorUserId, String doctorId, String collectId, String source, String dUserId,
                          String doctorUserName, String goodField, String headIcon, String price, String
                                  deptName, String hospitalName, String userTitle, String startTime, String
                                  endTime, String day, String consultBillId, String age, String appCode, String
                                  consultType, String contentType, String createTime, String freePayType, String
                                  hospitalNameCn, String hospitalNo, String illnessDesc, String profession, String
                                  reserveFreetype, String sex, String status, String statusOther, String
                                  isPushVote, String userId, String pid, String activityType) {
        this.doctorUserId = doctorUserId;
        this.doctorId = doctorId;
        this.collectId = collectId;
        this.source = source;
        this.dUserId = dUserId;
        this.doctorUserName = doctorUserName;
        this.goodField = goodField;
        this.headIcon = headIcon;
        this.price = price;
        this.deptName = deptName;
        this.hospitalName = hospitalName;
        this.userTitle = userTitle;
        this.startTime = startTime;
        this.endTime = endTime;
        this.day = day;
        this.consultBillId = consultBillId;
        this.age = age;
        this.appCode = appCode;
        this.consultType = consultType;
        this.contentType = contentType;
        this.createTime = createTime;
        this.freePayType = freePayType;
        this.hospitalNameCn = hospitalNameCn;
        this.hospitalNo = hospitalNo;
        this.illnessDesc = illnessDesc;
        this.profession = profession;
        this.reserveFreetype = reserveFreetype;
        this.sex = sex;
        this.status = status;
        this.statusOther = statusOther;
        this.isPushVote = isPushVote;
        this.userId = userId;
        this.pid = pid;
        this.activityType = activityType;
    }

    /**
     * Leaves all 34 fields null, because super() only runs Object's constructor. Declaring the
     * all-arguments constructor removes the implicit no-argument one, so this is the only way to
     * create an instance without supplying every value up front.
     */
    public NetWSubsequent() {
        super();
    }


}
