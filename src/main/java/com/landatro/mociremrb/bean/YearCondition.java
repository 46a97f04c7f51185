/*
 * Pairs a year string with an int flag that says whether the query targets the current year or the
 * previous one, using Type.CURRENT (0) or Type.OLD (1).
 */
package com.landatro.mociremrb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YearCondition {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /*查询的是当前年数据*/
        int CURRENT = 0;
        /*查询的是去年数据*/
        int OLD = 1;
    }

    /**
     * @see Type ;
     */
    private int isCurrentYear;
    private String year;

    /**
     * Defaults to 0, which equals Type.CURRENT, when the setter is never called.
     */
    public int getIsCurrentYear() {
        return isCurrentYear;
    }

    /**
     * A null year is returned as "".
     */
    public String getYear() {
        return year == null? "" : year;
    }

    public void setIsCurrentYear(int isCurrentYear) {
        this.isCurrentYear = isCurrentYear;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
