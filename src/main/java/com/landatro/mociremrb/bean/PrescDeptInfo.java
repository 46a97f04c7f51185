/*
 * Describes the department that issued a request form: code, name, remark, status and time, plus a
 * nested list of the same type, so one instance can carry several departments, each with its own
 * fields. The string getters return "" for null. getDeptArray and getPrescStatus return the stored
 * values.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 申请单信息
 */
public class PrescDeptInfo implements Serializable {
    private List<PrescDeptInfo> deptArray;// 科室列表
    private String prescDeptCode;// 开单科室代码
    private String prescDeptName;// 开单科室名称
    private String prescDesc;// 开单备注
    /**
     * A primitive int, so it is 0, the "no request form" value in the comment, whenever the source
     * never sets it.
     */
    private int prescStatus;// 开单状态，0：没申请单  1：有申请单
    private String prescTime;// 开单时间

    /**
     * Returns the list as stored, which may be null, so check it before iterating.
     */
    public List<PrescDeptInfo> getDeptArray() {
        return deptArray;
    }

    public String getPrescDeptCode() {
        return prescDeptCode == null ? "" : prescDeptCode;
    }

    public String getPrescDeptName() {
        return prescDeptName == null ? "" : prescDeptName;
    }

    public String getPrescDesc() {
        return prescDesc == null ? "" : prescDesc;
    }

    public int getPrescStatus() {
        return prescStatus;
    }

    public String getPrescTime() {
        return prescTime == null ? "" : prescTime;
    }

    public void setDeptArray(List<PrescDeptInfo> deptArray) {
        this.deptArray = deptArray;
    }

    public void setPrescDeptCode(String prescDeptCode) {
        this.prescDeptCode = prescDeptCode;
    }

    public void setPrescDeptName(String prescDeptName) {
        this.prescDeptName = prescDeptName;
    }

    public void setPrescDesc(String prescDesc) {
        this.prescDesc = prescDesc;
    }

    public void setPrescStatus(int prescStatus) {
        this.prescStatus = prescStatus;
    }

    public void setPrescTime(String prescTime) {
        this.prescTime = prescTime;
    }
}
