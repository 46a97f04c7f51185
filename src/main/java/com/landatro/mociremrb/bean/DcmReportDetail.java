/*
 * Holds detail values for a dcm report: file count, order number and a report value, all kept as
 * Strings that the getters turn from null into "".
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 描述: dcm report detail
 */
public class DcmReportDetail implements Serializable {

    //文件数量
    String fileCount;
    //序列号
    String orderNo;
    /**
     * Like the two fields above, this has package access rather than private, so classes in this
     * package can read or write it without the setters.
     */
    String reportValue;

    public String getFileCount() {
        return fileCount == null ? "" : fileCount;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public String getReportValue() {
        return reportValue == null ? "" : reportValue;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReportValue(String reportValue) {
        this.reportValue = reportValue;
    }
}
