package com.landatro.mocire.hybird.bean;

/** What the app sends to a web page as a "message" event. */
public class NoticeHtmlBean {
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }
}
