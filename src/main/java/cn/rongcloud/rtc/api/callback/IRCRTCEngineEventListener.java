package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

/** Engine-wide events that no single call answers, such as a failed connection. */
public abstract class IRCRTCEngineEventListener {
    public abstract void onError(RTCErrorCode errorCode);
}
