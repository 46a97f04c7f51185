/*
 * Holds one visit-type tally: a type code, a display name and an int count. The string getters
 * return "" for null, and count is 0 when it was never set.
 */
package com.landatro.mociremrb.bean;

/**
 * 统计就诊类型
 */
public class StatisticVisitType {

    private int count;
    private String visitType;
    private String visitTypeName;

    public int getCount() {
        return count;
    }

    public String getVisitType() {
        return visitType == null ? "" : visitType;
    }

    public String getVisitTypeName() {
        return visitTypeName == null ? "" : visitTypeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }
}
