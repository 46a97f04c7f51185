/*
 * Holds four optional text details attached to a report, each read back as an empty string when
 * unset.
 */
package com.landatro.mociremrb.bean;

/**
 * <p>描述：报告单的扩展信息</p>
 */
public class ExtraValue {
    private String branchAlias;// 分院名称
    private String performedDoctorName;//操作员姓名
    private String orderingDept;//开单科室名称
    /**
     * Kept as free text; no set of allowed values is checked here.
     */
    private String manufacturerFlag;//报告单厂家

    /**
     * Getters substitute "" for null on every call, so fields left out stay blank rather than null
     * for callers.
     */
    public String getBranchAlias() {
        return branchAlias == null ? "" : branchAlias;
    }

    public String getManufacturerFlag() {
        return manufacturerFlag == null ? "" : manufacturerFlag;
    }

    public String getOrderingDept() {
        return orderingDept == null ? "" : orderingDept;
    }

    public String getPerformedDoctorName() {
        return performedDoctorName == null ? "" : performedDoctorName;
    }

    public void setBranchAlias(String branchAlias) {
        this.branchAlias = branchAlias;
    }

    public void setManufacturerFlag(String manufacturerFlag) {
        this.manufacturerFlag = manufacturerFlag;
    }

    public void setOrderingDept(String orderingDept) {
        this.orderingDept = orderingDept;
    }

    public void setPerformedDoctorName(String performedDoctorName) {
        this.performedDoctorName = performedDoctorName;
    }
}
