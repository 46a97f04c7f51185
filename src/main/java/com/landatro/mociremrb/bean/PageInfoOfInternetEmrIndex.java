package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.List;

/** One page of InternetEmrIndex rows as the backend pages them: the rows, the page count and the total. */
public class PageInfoOfInternetEmrIndex implements Serializable {
    private List<InternetEmrIndex> list;
    private int pages;
    private int total;

    public List<InternetEmrIndex> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
