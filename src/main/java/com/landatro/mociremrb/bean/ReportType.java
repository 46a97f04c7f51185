/*
 * A first-level report category that acts as an expandable group row, with ReportClass as its
 * child type. It holds its own reportClasses list, a separate field from the sub-item list
 * inherited from AbstractExpandableItem. getItemType always returns TYPE_GROUP and getLevel always
 * returns 1.
 */
package com.landatro.mociremrb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一级检查类别
 */
public class ReportType extends AbstractExpandableItem<ReportClass> implements MultiItemEntity, Serializable {
    /**
     * Group view type 0, kept distinct from ReportClass.TYPE_CHILD (1).
     */
    public static final int TYPE_GROUP = 0;
    private List<ReportClass> reportClasses;// 二级检查类别
    private String reportType;// 检查报告类型
    /**
     * An int here, whereas ReportClass keeps its count as a string.
     */
    private int reportTypeCount;// 报告记录数
    private String reportTypeName;// 检查报告类型名称
    private boolean selected;// 标记当前是否选中

    public List<ReportClass> getReportClasses() {
        // When the field is unset, this returns a new empty ArrayList, so iteration needs no null
        // check; items added to that list are not stored back, so use setReportClasses to attach
        // children.
        return reportClasses == null ? new ArrayList<>() : reportClasses;
    }

    public String getReportType() {
        return reportType == null ? "" : reportType;
    }

    public int getReportTypeCount() {
        return reportTypeCount;
    }

    public String getReportTypeName() {
        return reportTypeName == null ? "" : reportTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReportClasses(List<ReportClass> reportClass) {
        this.reportClasses = reportClass;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeCount(int reportTypeCount) {
        this.reportTypeCount = reportTypeCount;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLevel() {
        // Every group reports level 1, whatever its data; the expandable adapter reads this level
        // to place the item in its hierarchy.
        return 1;
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }
}
