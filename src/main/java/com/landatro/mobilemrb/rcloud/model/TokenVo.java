/*
 * Holds a token string and an int expires_in read and replaced through plain accessors; expires_in
 * stays 0 until set, and nothing here converts or checks expiry.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class TokenVo implements Serializable {

    private int expires_in;
    private String token;

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
