package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

/** The result of an operation with data. */
public abstract class IRCRTCResultDataCallback<T> implements IRCRTCFailedCallback {
    public abstract void onSuccess(T data);

    /** A failure that still carries the current data; by default only the code is passed on. */
    public void onFailed(T data, RTCErrorCode errorCode) {
        onFailed(errorCode);
    }
}
