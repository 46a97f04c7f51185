package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.base.RCRTCStreamType;

/** A remote video stream, subscribed in its normal or its small (tiny) layer. */
public interface RTCVideoStream extends RTCStream {
    RCRTCStreamType getStreamType();
}
