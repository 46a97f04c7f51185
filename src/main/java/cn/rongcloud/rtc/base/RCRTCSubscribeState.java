/*
 * Two subscription states: not subscribed, then subscribed.
 */
package cn.rongcloud.rtc.base;

public enum RCRTCSubscribeState {
    UNSUBSCRIBED, SUBSCRIBED
}
