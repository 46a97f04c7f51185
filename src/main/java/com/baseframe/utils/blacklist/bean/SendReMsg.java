package com.baseframe.utils.blacklist.bean;

import java.io.Serializable;

/**
 * The data of a send-code answer: the mobile the code went to and the server's message (for a
 * blacklisted mobile, errCode 906, what the user is to do).
 */
public class SendReMsg implements Serializable {
    private String mobile;
    private String msg;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
