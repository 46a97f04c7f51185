package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.core.MediaStreamTrack;

/** A stream as the connection sees it: its ids, its state and the track it sends or receives. */
public interface RTCStream {
    String getStreamId();

    RCRTCMediaType getMediaType();

    String getTag();

    String getUri();

    RCRTCResourceState getResourceState();

    MediaStreamTrack getTrack();

    default MediaStreamTrack getMediaTrack() {
        return getTrack();
    }
}
