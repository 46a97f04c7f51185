package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.List;

/** One page of VisitRecord rows as the backend pages them: the rows, the page count and the total. */
public class PageInfoOfVisitRecord implements Serializable {
    private List<VisitRecord> list;
    private int pages;
    private int total;

    public List<VisitRecord> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
