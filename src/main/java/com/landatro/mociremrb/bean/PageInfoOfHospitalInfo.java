package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.List;

/** One page of HospitalInfo rows as the backend pages them: the rows, the page count and the total. */
public class PageInfoOfHospitalInfo implements Serializable {
    private List<HospitalInfo> list;
    private int pages;
    private int total;

    public List<HospitalInfo> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
