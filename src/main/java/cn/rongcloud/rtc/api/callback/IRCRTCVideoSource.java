package cn.rongcloud.rtc.api.callback;

/** An app-made source of video frames for a custom video stream. */
public interface IRCRTCVideoSource {
}
