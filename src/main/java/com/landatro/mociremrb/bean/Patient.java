/*
 * Holds one patient under a user account as strings, with getters and setters. The getters for
 * name, patientSn, pid, relationship and sex turn null into "", while age, bindCardCount,
 * bindCardFlag, editFlag, idType and sort return the stored value, which may be null. isBindCard
 * reads bindCardFlag against the BindCardFlag constants and treats a missing flag as bound.
 */
package com.landatro.mociremrb.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户下患者信息
 */

public class Patient implements Serializable {
    private String age;// 年龄
    /**
     * Kept as a string and never parsed here, so a caller that needs a number must parse it and
     * handle null.
     */
    private String bindCardCount;// 用户下绑卡/医保卡数量
    private String bindCardFlag;// 该用户下患者是否绑定就诊卡/医保卡flag 1：已绑定 0:未绑定
    private String editFlag;// 可编辑标志 0:否 1:是
    private String idType;// 证件类型
    private String name;// 姓名
    private String patientSn;// 病历号,就诊卡号或电子健康卡号
    private String pid;// 用户ID
    private String relationship;// 与用户关系
    private String sex;// 性别：0-男；1-女；2-未知
    private String sort;// 排序

    public String getAge() {
        return age;
    }

    public String getBindCardCount() {
        return bindCardCount;
    }

    public String getBindCardFlag() {
        return bindCardFlag;
    }

    public String getEditFlag() {
        return editFlag;
    }

    public String getIdType() {
        return idType;
    }

    /**
     * Returns "" instead of null, so callers can display or compare without a null check; the
     * other getters below that test for null follow the same rule.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getPatientSn() {
        return patientSn == null ? "" : patientSn;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getRelationship() {
        return relationship == null ? "" : relationship;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getSort() {
        return sort;
    }

    // 未设置标志时视为已绑卡
    public boolean isBindCard() {
        if (TextUtils.isEmpty(bindCardFlag)) {
            return true;
        }
        // An exact string match, so only "1" counts as bound; "0", " 1" or any other text returns
        // false.
        return bindCardFlag.equals(BindCardFlag.DID);
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBindCardCount(String bindCardCount) {
        this.bindCardCount = bindCardCount;
    }

    public void setBindCardFlag(String bindCardFlag) {
        this.bindCardFlag = bindCardFlag;
    }

    public void setEditFlag(String editFlag) {
        this.editFlag = editFlag;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setName(String name) {
        // Setters store the argument unchanged, null included; the null-to-"" mapping happens only
        // when a value is read.
        this.name = name;
    }

    public void setPatientSn(String patientSn) {
        this.patientSn = patientSn;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time; only its String fields
     * matter, and these are implicitly public static final constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BindCardFlag{
        /**
         * isBindCard compares bindCardFlag against this value.
         */
        String DID = "1";
        String NOT = "0";
    }
}
