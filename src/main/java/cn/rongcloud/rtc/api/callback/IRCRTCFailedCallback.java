package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

/** The failure half of every result callback. */
public interface IRCRTCFailedCallback {
    void onFailed(RTCErrorCode errorCode);
}
