/*
 * Holds an order's department, description and time together with a list of PrescDeptInfo entries,
 * returning "" or an empty list instead of null.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：地图导诊信息</p>
 */
public class MapGuide implements Serializable {
    private String orderDeptCode;
    private String orderDeptName;
    private String orderDesc;
    /**
     * The time stays as text; no format is parsed or checked.
     */
    private String orderTime;
    private List<PrescDeptInfo> prescList;

    public String getOrderDeptCode() {
        return orderDeptCode == null ? "" : orderDeptCode;
    }

    public String getOrderDeptName() {
        return orderDeptName == null ? "" : orderDeptName;
    }

    public String getOrderDesc() {
        return orderDesc == null ? "" : orderDesc;
    }

    public String getOrderTime() {
        return orderTime == null ? "" : orderTime;
    }

    /**
     * A null list yields a new empty list on each call that is not stored, so additions to it are
     * discarded; a set list is returned directly, and edits to it go into this object.
     */
    public List<PrescDeptInfo> getPrescList() {
        return prescList == null ? new ArrayList<>() : prescList;
    }

    public void setOrderDeptCode(String orderDeptCode) {
        this.orderDeptCode = orderDeptCode;
    }

    public void setOrderDeptName(String orderDeptName) {
        this.orderDeptName = orderDeptName;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPrescList(List<PrescDeptInfo> prescList) {
        this.prescList = prescList;
    }
}
