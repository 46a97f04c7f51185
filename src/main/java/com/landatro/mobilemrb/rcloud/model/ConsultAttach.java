/*
 * Serializable holder for one attachment's app code, hospital number, URL and integer file type,
 * built with the no-arg constructor and filled through setters.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class ConsultAttach implements Serializable {
    private String appCode;
    private String hospitalNo; // 院区编号
    private String attachUrl;
    /**
     * An int, so a file type that is never set reads as 0, not null.
     */
    private int type; // 文件类型

    public ConsultAttach() {
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
