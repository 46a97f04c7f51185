/*
 * Identifies one report message by its uid, timestamp and history id, all kept as unvalidated
 * strings.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * <p>描述：报告单信息</p>
 */
public class Messages implements Serializable {
    private String messageHistoryId;
    private String msgTimestamp;//报告单时间戳
    private String msgUid;// 报告单id

    /**
     * Getters here return null for unset fields, with no empty-string default.
     */
    public String getMessageHistoryId() {
        return messageHistoryId;
    }

    /**
     * Returned as text; any ordering by time needs parsing by the caller.
     */
    public String getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getMsgUid() {
        return msgUid;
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
}
