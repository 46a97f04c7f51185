/*
 * Pairs a page object of hospital info with a boolean flag; neither getter substitutes a default
 * value.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class HospitalData implements Serializable {
    private boolean multipleHospitalFlag;
    private PageInfoOfHospitalInfo pageInfo;

    /**
     * Returns null when no page was set, unlike the empty-value getters in sibling classes.
     */
    public PageInfoOfHospitalInfo getPageInfo() {
        return this.pageInfo;
    }

    public boolean isMultipleHospitalFlag() {
        return this.multipleHospitalFlag;
    }

    public void setMultipleHospitalFlag(boolean multipleHospitalFlag) {
        this.multipleHospitalFlag = multipleHospitalFlag;
    }

    public void setPageInfo(PageInfoOfHospitalInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
