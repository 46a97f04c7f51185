/*
 * Common state holder for local and remote media streams: tag, media type, stream id, URI, owning
 * user, resource state and a mute flag. The mute flag is kept even when no track is attached and
 * is pushed onto any track passed to setTrack. As a result, mute() and isMute() agree both before
 * and after a track exists.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.engine.RTCEngine;

public class BaseStream implements RCRTCStream, RTCStream {
    protected MediaStreamTrack track; // 流对应的 Track 对象
    protected String streamId; // ID
    private String uri;
    /**
     * Streams start in NORMAL state until setResourceState is called, as parseStreams does with
     * each entry's state value.
     */
    private RCRTCResourceState resourceState = RCRTCResourceState.NORMAL;
    private RCRTCMediaType mediaType;
    /**
     * Desired enabled state; it mirrors the track's enabled flag once a track exists.
     */
    private boolean enabled = true;

    private String tag;
    private String userId;

    public BaseStream(String tag, RCRTCMediaType type, String streamId) {
        this.tag = tag;
        this.mediaType = type;
        this.streamId = streamId;
    }

    public void setMediaType(RCRTCMediaType type) {
        mediaType = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    protected void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public RCRTCResourceState getResourceState() {
        return resourceState;
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public MediaStreamTrack getTrack() {
        return track;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * With a track, the track's own enabled flag decides; without one, the cached flag answers.
     */
    @Override
    public boolean isMute() {
        if (track != null) {
            return !track.enabled();
        }
        return !enabled;
    }

    @Override
    public synchronized void mute(boolean mute) {
        this.enabled = !mute;
        if (this.track != null) {
            this.track.setEnabled(enabled);
        }
    }

    /**
     * A null track is ignored and the current track is kept. A new track immediately gets the
     * cached flag, so an earlier mute(true) leaves it disabled.
     */
    @Override
    public void setTrack(MediaStreamTrack track) {
        if (track == null) {
            return;
        }
        this.track = track;
        this.track.setEnabled(enabled);
    }

    /**
     * Clears engine resources through RTCEngine, then drops the track reference; the enabled flag
     * is kept.
     */
    public void release() {
        RTCEngine.getInstance().clearResources();
        track = null;
    }

    @Override
    public String toString() {
        return "RCStreamImpl{" +
                "streamId='" + streamId + '\'' +
                ", type=" + mediaType +
                ", uri='" + uri + '\'' +
                ", tag='" + tag + '\'' +
                ", userId='" + userId + '\'' +
                ", resourceState=" + resourceState +
                ", enable=" + enabled +
                '}';
    }

    public void setResourceState(RCRTCResourceState state) {
        this.resourceState = state;
    }

    /**
     * Joins the two values with an underscore, e.g. formatKey("user", "video") gives "user_video".
     */
    public static String formatKey(String key, String value) {
        return String.format("%s_%s", key, value);
    }
}
