package com.landatro.mociremrb.net.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Response envelope. errCode is compared as an exact string, so "0" matches but "00" or " 0" do
 * not.
 */
public class BaseModel<T> implements Serializable {

    private T data;
    private String errCode;
    private String errMsg;

    public T getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 返回数据是否正确
     */
    public boolean isDataRight() {
        // Every errCode check returns false when errCode is null or empty.
        if (TextUtils.isEmpty(errCode))
            return false;
        return errCode.equals("0");
    }

    /**
     * ticket过期
     */
    public boolean isTicketEXPIRE() {
        if (TextUtils.isEmpty(errCode))
            return false;
        return errCode.equals("44");
    }

    /**
     * sso失败
     */
    public boolean isSSOError() {
        if (TextUtils.isEmpty(errCode))
            return false;
        return errCode.equals("58");
    }

    /**
     * ticket无效
     */
    public boolean isTicketError() {
        if (TextUtils.isEmpty(errCode))
            return false;
        return errCode.equals("43");
    }

    /**
     * 当前用户下-无就诊人
     */
    public boolean isNoPatient() {
        if (TextUtils.isEmpty(errCode))
            return false;
        return errCode.equals("62");
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
