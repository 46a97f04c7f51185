package cn.rongcloud.rtc.api.callback;

/** The result of an operation without data. */
public abstract class IRCRTCResultCallback implements IRCRTCFailedCallback {
    public abstract void onSuccess();
}
