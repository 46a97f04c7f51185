/*
 * Holds one user account: login name, mobile, password and password state, ticket, user id,
 * patient count and default patient. getLoginName, getMobile, getPassword, getTicket and getUserId
 * map null to "". getHaveSelf, getOperationType, getPatientCount and getDefaultPatient return the
 * stored value, which may be null. exitsPatient and setPwd are primitive booleans that default to
 * false.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 用户信息
 */

public class User implements Serializable {
    public static final String TAG = "user";
    private String city;
    private String country;
    /**
     * defaultPatient and exitsPatient are set on their own and nothing here keeps them consistent,
     * so check defaultPatient for null even when isExitsPatient returns true.
     */
    private Patient defaultPatient;// 默认患者
    private boolean exitsPatient;// 是否存在默认患者
    private String haveSelf;// 是否本人
    private String headIcon;// 用户头像
    private String loginName;// 登录用户名
    private String loginStatus;// 登录状态
    private String mail;// 邮箱
    private String mobile;// 用户手机号
    private String operationType;// 密码操作类型
    /**
     * Password and ticket are ordinary non-transient fields, so Java serialization writes them out
     * with the rest of the object.
     */
    private String password;// 用户密码
    /**
     * A string count with a getter that returns it raw, so it may be null and must be parsed
     * before use as a number.
     */
    private String patientCount;// 用户患者个数
    private boolean setPwd;// 该用户密码是否设置
    private String ticket;// 用户票据
    private String userId;// 用户ID

    public Patient getDefaultPatient() {
        return defaultPatient;
    }

    public String getHaveSelf() {
        return haveSelf;
    }

    public String getLoginName() {
        return loginName == null ? "" : loginName;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public String getPatientCount() {
        return patientCount;
    }

    /**
     * Named with a get prefix rather than is; it returns false when the flag was never set.
     */
    public boolean getSetPwd() {
        return setPwd;
    }

    public String getTicket() {
        return ticket == null ? "" : ticket;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public boolean isExitsPatient() {
        return exitsPatient;
    }

    public void setDefaultPatient(Patient defaultPatient) {
        this.defaultPatient = defaultPatient;
    }

    public void setExitsPatient(boolean exitsPatient) {
        this.exitsPatient = exitsPatient;
    }

    public void setHaveSelf(String haveSelf) {
        this.haveSelf = haveSelf;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPatientCount(String patientCount) {
        this.patientCount = patientCount;
    }

    public void setSetPwd(boolean setPwd) {
        this.setPwd = setPwd;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
