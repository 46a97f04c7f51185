package cn.rongcloud.rtc.base;

/** Runs while the audio configuration is swapped, before the new constraints are built. */
public interface RCRTCSyncCallBack {
    void syncActions();
}
