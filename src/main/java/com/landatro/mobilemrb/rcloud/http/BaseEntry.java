/*
 * Holds the three fields of the old API's response envelope with getters and setters; data stays a
 * raw string for the caller to decode.
 */
package com.landatro.mobilemrb.rcloud.http;

/**
 * 旧接口的返回体 {errCode, errMsg, data}，data 为字符串（JSON 或 Base64）
 */
public class BaseEntry {
    private int errCode;
    private String errMsg;
    private String data;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
