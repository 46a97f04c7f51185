package cn.rongcloud.rtc.base;

import cn.rongcloud.rtc.core.MediaStreamTrack;

/** A local or remote media stream of one type, identified by stream id, tag and uri. */
public interface RCRTCStream {
    String getUri();

    RCRTCMediaType getMediaType();

    RCRTCResourceState getResourceState();

    String getStreamId();

    String getTag();

    MediaStreamTrack getTrack();

    void setTrack(MediaStreamTrack track);

    boolean isMute();

    void mute(boolean mute);
}
