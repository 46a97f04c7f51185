/*
 * Holds one message record as twenty-three String fields in a mutable Serializable bean, with a
 * getter and setter per field. No constructor is declared, so only the default one exists and
 * every field starts null. The accessors do no parsing or checking: timestamps, ids, status values
 * and content are kept as the exact text supplied. No equals, hashCode or toString is declared, so
 * instances compare by identity and print in the default Object form.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class HistoryMessage implements Serializable {

    /**
     * Fields are declared in alphabetical order, and the getters and setters below follow the same
     * order.
     */
    private String appCode;
    private String appKey;
    private String channelType;
    private String content;
    private String createBy;
    /**
     * createTime and lastEditTime are strings. Sorting or comparing them as text matches time
     * order only when every value uses the same fixed-width format.
     */
    private String createTime;
    private String fromUserId;
    /**
     * One string however many ids it carries; the class never splits or joins it, so the separator
     * is whatever the filling code used.
     */
    private String groupUserIds;
    private String hospitalNo;
    /**
     * id and messageHistoryId are separate fields, and nothing here keeps them equal or ties one
     * to the other.
     */
    private String id;
    private String lastEditBy;
    private String lastEditTime;
    private String messageHistoryId;
    /**
     * Also text; turning it into a number means parsing it, which fails on null, empty or
     * non-digit input.
     */
    private String msgTimestamp;
    private String msgUid;
    /**
     * objectId and objectName are stored apart, and no method checks them against each other.
     */
    private String objectId;
    private String objectName;
    private String sensitiveType;
    private String serviceCode;
    private String source;
    /**
     * status and statusDel are independent strings; setting one never changes the other.
     */
    private String status;
    private String statusDel;
    private String toUserId;

    public String getAppCode() {
        return appCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getGroupUserIds() {
        return groupUserIds;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getId() {
        return id;
    }

    public String getLastEditBy() {
        return lastEditBy;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    public String getMessageHistoryId() {
        return messageHistoryId;
    }

    public String getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSensitiveType() {
        return sensitiveType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDel() {
        return statusDel;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGroupUserIds(String groupUserIds) {
        this.groupUserIds = groupUserIds;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastEditBy(String lastEditBy) {
        this.lastEditBy = lastEditBy;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public void setMessageHistoryId(String messageHistoryId) {
        this.messageHistoryId = messageHistoryId;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setSensitiveType(String sensitiveType) {
        this.sensitiveType = sensitiveType;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDel(String statusDel) {
        this.statusDel = statusDel;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
