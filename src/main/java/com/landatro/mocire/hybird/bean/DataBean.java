package com.landatro.mocire.hybird.bean;

/** The answer to a web page's message: the id of the message and the data. */
public class DataBean {
    private String callbackId;
    private String responseData;

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
