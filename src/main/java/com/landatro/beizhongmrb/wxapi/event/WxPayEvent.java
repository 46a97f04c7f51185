/*
 * Immutable pair of an event name and its result text, both set once in the constructor and only
 * read.
 */
package com.landatro.beizhongmrb.wxapi.event;

/**
 * 微信支付结果事件：type 为事件名，message 为结果内容
 */
public class WxPayEvent {
    private final String type;
    private final String message;

    public WxPayEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
