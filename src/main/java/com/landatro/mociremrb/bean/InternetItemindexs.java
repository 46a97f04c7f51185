/*
 * Pairs a report type code with a count, both kept as strings.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class InternetItemindexs implements Serializable  {
    /**
     * num : 1
     * reportType : 0007
     */

    private String num;
    /**
     * Being a String, a code such as "0007" keeps its leading zeros, whereas parsing it to int
     * would give 7.
     */
    private String reportType;

    public String getNum() {
        return num;
    }

    public String getReportType() {
        return reportType;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
