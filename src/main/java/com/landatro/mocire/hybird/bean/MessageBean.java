package com.landatro.mocire.hybird.bean;

/** A message a web page posts to the app: the action, its parameters (JSON text) and the id its answer goes back under. */
public class MessageBean {
    private String action;
    private String parameters;
    private String callbackId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
