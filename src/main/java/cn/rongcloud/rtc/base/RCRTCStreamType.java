package cn.rongcloud.rtc.base;

/** Which simulcast layer of a video stream: the normal one or the small (tiny) one. */
public enum RCRTCStreamType {
    NORMAL, TINY
}
