/*
 * Holds a single integer message id with a getter and setter.
 */
package com.landatro.mobilemrb.rcloud.model;

/**
 * 本地插入消息的 id 记录
 */
public class MyMessage {
    private int msgId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
