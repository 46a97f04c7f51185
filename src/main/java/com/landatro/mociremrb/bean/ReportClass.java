/*
 * A second-level report category, shown as a child row in a multi-type list from the
 * BaseRecyclerViewAdapterHelper library. getItemType always returns TYPE_CHILD, so every instance
 * gets the child view type. It holds the category, a record count as a string and a selection
 * flag.
 */
package com.landatro.mociremrb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 二级检查类别
 */
public class ReportClass implements MultiItemEntity, Serializable {
    /**
     * Must differ from ReportType.TYPE_GROUP (0) so the adapter can tell child rows from group
     * rows.
     */
    public static final int TYPE_CHILD = 1;
    private String reportClass;// 报告类型
    private String reportClassCount;// 报告记录数
    /**
     * A view-state flag that starts false and changes only through setSelected.
     */
    private boolean selected;// 标记当前是否选中

    public String getReportClass() {
        return reportClass == null ? "" : reportClass;
    }

    public String getReportClassCount() {
        return reportClassCount == null ? "" : reportClassCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReportClass(String reportClass) {
        this.reportClass = reportClass;
    }

    public void setReportClassCount(String reportClassCount) {
        this.reportClassCount = reportClassCount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return TYPE_CHILD;
    }
}
