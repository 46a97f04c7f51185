/*
 * Represents one stored chat message as twenty-three String properties covering sender and
 * receiver ids, channel, content, message identifiers and audit fields. It is filled through the
 * full constructor or through setters after the no-argument constructor. Getters and setters pass
 * values through unchanged, with no validation or parsing, and toString joins every field into one
 * readable line. The class is Serializable with no declared serialVersionUID, so altering the
 * field list changes the JVM-computed id and prevents reading older serialized instances.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;

/**
 *           历史记录
 */

public class HistoryMessage implements Serializable{

    private String appCode;
    private String appKey;
    /**
     * Kept as text; this class defines or checks no set of channel types.
     */
    private String channelType;
    /**
     * The message body is stored verbatim, and toString includes it in full, so whatever it holds
     * appears in any string built from this object.
     */
    private String content;
    private String createBy;
    private String createTime;

    /**
     * fromUserId and toUserId are independent strings; nothing checks that they differ or that
     * either is non-null.
     */
    private String fromUserId;
    /**
     * A single String, not a collection: if it lists several user ids, splitting them is left to
     * callers.
     */
    private String groupUserIds;
    private String hospitalNo;
    /**
     * Separate from messageHistoryId and msgUid. The class sets none of these from another, so
     * each must be supplied explicitly.
     */
    private String id;
    private String lastEditBy;
    private String lastEditTime;
    private String messageHistoryId;
    /**
     * A timestamp kept as text. It is not converted to a number or date, so its format and range
     * are not checked here.
     */
    private String msgTimestamp;
    private String msgUid;
    private String objectId;
    private String objectName;
    private String sensitiveType;
    private String serviceCode;
    private String source;
    /**
     * status and statusDel are unrelated strings here, and changing one does not update the other.
     */
    private String status;
    private String statusDel;
    private String toUserId;

    /**
     * Leaves all twenty-three fields null until setters run.
     */
    public HistoryMessage() {
    }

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

    /**
     * Builds the text by concatenating the fields in declaration order, each wrapped in single
     * quotes. A null field prints as null, so a content of null and a content of the word "null"
     * give the same output, content='null'. Values are not escaped, so a single quote inside
     * content makes the output ambiguous to parse back.
     */
    @Override
    public String toString() {
        return "HistoryMessage{" +
                "appCode='" + appCode + '\'' +
                ", appKey='" + appKey + '\'' +
                ", channelType='" + channelType + '\'' +
                ", content='" + content + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", groupUserIds='" + groupUserIds + '\'' +
                ", hospitalNo='" + hospitalNo + '\'' +
                ", id='" + id + '\'' +
                ", lastEditBy='" + lastEditBy + '\'' +
                ", lastEditTime='" + lastEditTime + '\'' +
                ", messageHistoryId='" + messageHistoryId + '\'' +
                ", msgTimestamp='" + msgTimestamp + '\'' +
                ", msgUid='" + msgUid + '\'' +
                ", objectId='" + objectId + '\'' +
                ", objectName='" + objectName + '\'' +
                ", sensitiveType='" + sensitiveType + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", source='" + source + '\'' +
                ", status='" + status + '\'' +
                ", statusDel='" + statusDel + '\'' +
                ", toUserId='" + toUserId + '\'' +
                '}';
    }

    /**
     * Takes all twenty-three values in field declaration order. Every parameter is a String, so
     * swapped arguments compile and store values in the wrong fields; for example, exchanging
     * fromUserId and toUserId reverses the direction of the message without any error.
     */
    public HistoryMessage(String appCode, String appKey, String channelType, String content, String createBy, String createTime, String fromUserId, String groupUserIds, String hospitalNo, String id, String lastEditBy, String lastEditTime, String messageHistoryId, String msgTimestamp, String msgUid, String objectId, String objectName, String sensitiveType, String serviceCode, String source, String status, String statusDel, String toUserId) {
        this.appCode = appCode;
        this.appKey = appKey;
        this.channelType = channelType;
        this.content = content;
        this.createBy = createBy;
        this.createTime = createTime;
        this.fromUserId = fromUserId;
        this.groupUserIds = groupUserIds;
        this.hospitalNo = hospitalNo;
        this.id = id;
        this.lastEditBy = lastEditBy;
        this.lastEditTime = lastEditTime;
        this.messageHistoryId = messageHistoryId;
        this.msgTimestamp = msgTimestamp;
        this.msgUid = msgUid;
        this.objectId = objectId;
        this.objectName = objectName;
        this.sensitiveType = sensitiveType;
        this.serviceCode = serviceCode;
        this.source = source;
        this.status = status;
        this.statusDel = statusDel;
        this.toUserId = toUserId;
    }
}
