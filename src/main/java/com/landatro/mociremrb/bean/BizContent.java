/*
 * Groups the parameters of a request: app identifier, page number and size, pid, user id, and a
 * list of year search conditions. String getters map null to "", and getYearConditions returns a
 * new empty list when none was set. Callers can therefore iterate without a null check.
 */
package com.landatro.mociremrb.bean;

import java.util.ArrayList;
import java.util.List;

public class BizContent {

    // 应用标识
    private String app;

    // 页码
    private int pageNum;

    // 每页数量
    private int pageSize;

    private String pid;

    // 用户ID
    private String userId;

    // 年份搜索条件集合
    private List<YearCondition> yearConditions;

    public String getApp() {
        return app == null ? "" : app;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * The empty list returned for a null field is a fresh object and is not stored back, so adding
     * to it leaves this instance unchanged; use setYearConditions to attach conditions.
     */
    public List<YearCondition> getYearConditions() {
        return yearConditions == null ? new ArrayList<>() : yearConditions;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYearConditions(List<YearCondition> yearConditions) {
        this.yearConditions = yearConditions;
    }
}
