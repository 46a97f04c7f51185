/*
 * Holds one report date-time string and its list of report index entries; getters hand back an
 * empty string or empty list in place of null.
 */
package com.landatro.mociremrb.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：报告单索引</p>
 */
public class DocIndexByDate {
    private String reportDateTime;
    private List<DocIndex> docIndexList;

    /**
     * A null field yields a new list on each call that is never stored, so anything added to it is
     * lost; a set list is returned itself.
     */
    public List<DocIndex> getDocIndexList() {
        if (docIndexList == null) {
            return new ArrayList<>();
        }
        return docIndexList;
    }

    public String getReportDateTime() {
        if (reportDateTime == null) {
            return "";
        }
        return reportDateTime;
    }

    public void setDocIndexList(List<DocIndex> docIndexList) {
        this.docIndexList = docIndexList;
    }

    public void setReportDateTime(String reportDateTime) {
        this.reportDateTime = reportDateTime;
    }
}
