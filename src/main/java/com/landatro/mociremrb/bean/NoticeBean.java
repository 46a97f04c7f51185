package com.landatro.mociremrb.bean;

import java.io.Serializable;

/** A notice of the hospital: id (its page on the notice site), title and date. */
public class NoticeBean implements Serializable {
    private String id;
    private String title;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
