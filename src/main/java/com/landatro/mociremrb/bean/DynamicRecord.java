/*
 * Describes one record with a title, content, extra text, icon, status and status description,
 * together with the identifiers that tie it to an app, hospital, service, object and user. All
 * thirteen fields are strings, and each getter turns a stored null into an empty string, so
 * readers never see null, even before any setter has run. Implementing Serializable lets instances
 * go through Java object serialization, which covers every field since String is serializable.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class DynamicRecord implements Serializable {
    private String appCode;
    private String dynamicContent;
    /**
     * Free-form string; any structure inside it is left for callers to interpret.
     */
    private String dynamicExtra;
    private String dynamicIcon;
    /**
     * The status value and its description are separate fields; setting one never updates the
     * other, so callers must keep them consistent.
     */
    private String dynamicStatus;
    private String dynamicStatusDesc;
    private String dynamicTitle;
    private String hospitalNo;
    private String objectId;
    private String pid;
    private String serviceCode;
    /**
     * A second status field, independent of dynamicStatus; nothing in this class links the two.
     */
    private String status;
    private String userId;

    public String getAppCode() {
        if (appCode == null) {
            return "";
        }
        return appCode;
    }

    public String getDynamicContent() {
        if (dynamicContent == null) {
            return "";
        }
        return dynamicContent;
    }

    public String getDynamicExtra() {
        if (dynamicExtra == null) {
            return "";
        }
        return dynamicExtra;
    }

    public String getDynamicIcon() {
        if (dynamicIcon == null) {
            return "";
        }
        return dynamicIcon;
    }

    public String getDynamicStatus() {
        if (dynamicStatus == null) {
            return "";
        }
        return dynamicStatus;
    }

    public String getDynamicStatusDesc() {
        if (dynamicStatusDesc == null) {
            return "";
        }
        return dynamicStatusDesc;
    }

    public String getDynamicTitle() {
        if (dynamicTitle == null) {
            return "";
        }
        return dynamicTitle;
    }

    public String getHospitalNo() {
        if (hospitalNo == null) {
            return "";
        }
        return hospitalNo;
    }

    public String getObjectId() {
        if (objectId == null) {
            return "";
        }
        return objectId;
    }

    public String getPid() {
        if (pid == null) {
            return "";
        }
        return pid;
    }

    public String getServiceCode() {
        if (serviceCode == null) {
            return "";
        }
        return serviceCode;
    }

    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public String getUserId() {
        if (userId == null) {
            return "";
        }
        return userId;
    }

    /**
     * The null-to-empty mapping happens on each read rather than here, so null can still be stored
     * and is later read back as "".
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setDynamicExtra(String dynamicExtra) {
        this.dynamicExtra = dynamicExtra;
    }

    public void setDynamicIcon(String dynamicIcon) {
        this.dynamicIcon = dynamicIcon;
    }

    public void setDynamicStatus(String dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }

    public void setDynamicStatusDesc(String dynamicStatusDesc) {
        this.dynamicStatusDesc = dynamicStatusDesc;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
