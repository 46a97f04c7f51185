/*
 * Holds one message for the news screens: its text fields are stored as strings, plus two
 * booleans, selectDelete and showDetail, set through their own setters. Being Serializable lets it
 * travel in a Bundle or Intent extra.
 */
package com.landatro.mobilemrb.ui.main.news.bean;

import java.io.Serializable;

/**
 * 功能：消息VO
 */

public class MessageVo implements Serializable {

    private String extraParams;
    /**
     * Flags such as isClick and isRead are strings, so callers compare text rather than test a
     * boolean; no value is checked or converted here.
     */
    private String isClick;
    private String isRead;
    private String messageContent;
    private String messageIcon;
    private String messageId;
    private String messageModel;
    /**
     * messageTime is kept as the string it was given; no parsing or formatting happens here.
     */
    private String messageTime;
    private String messageTitle;
    private String messageType;
    private String objectId;
    private String serviceCode;
    /**
     * Unlike the string flags, these two are primitives and start false for every new instance
     * until a setter changes them.
     */
    private boolean isSelectDelete;
    private boolean isShowDetail;

    public String getExtraParams() {
        return extraParams;
    }

    public String getIsClick() {
        return isClick;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageIcon() {
        return messageIcon;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageModel() {
        return messageModel;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * The boolean accessors drop the is prefix, so under JavaBeans naming the properties are
     * selectDelete and showDetail, not the field names.
     */
    public boolean isSelectDelete() {
        return isSelectDelete;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageIcon(String messageIcon) {
        this.messageIcon = messageIcon;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageModel(String messageModel) {
        this.messageModel = messageModel;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSelectDelete(boolean selectDelete) {
        isSelectDelete = selectDelete;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }
}
