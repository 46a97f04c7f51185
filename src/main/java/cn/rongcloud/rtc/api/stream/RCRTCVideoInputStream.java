package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCStreamType;

/** A remote video stream, shown in a view. */
public interface RCRTCVideoInputStream extends RCRTCInputStream {
    RCRTCStreamType getStreamType();

    void setStreamType(RCRTCStreamType streamType);

    RCRTCVideoView getVideoView();

    void setVideoView(RCRTCVideoView view);
}
