/*
 * Carries two int counters, surplusNotices and waitCount, read and written through plain getters
 * and setters. The no-argument constructor leaves both at 0, and no range check stops negative
 * values.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;

public class FurthConsult implements Serializable {

    private int surplusNotices;
    private int waitCount;

    public FurthConsult() {
    }

    public int getSurplusNotices() {
        return surplusNotices;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setSurplusNotices(int surplusNotices) {
        this.surplusNotices = surplusNotices;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public FurthConsult(int surplusNotices, int waitCount) {
        this.surplusNotices = surplusNotices;
        this.waitCount = waitCount;
    }
}
