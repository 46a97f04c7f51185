/*
 * Bridges a capturer to an outgoing video track. After prepare has built a video source and its
 * track, the stream forwards capture start, capture stop and each frame to that source's own
 * capturer observer. prepare must run first: onFrameCaptured drops frames while the source or the
 * track is still null. The size and frame-rate getters feed adaptOutputFormat once, at the moment
 * the track is created.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.connection.TrackResource;
import cn.rongcloud.rtc.core.CapturerObserver;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.engine.RTCEngine;

/**
 * A local video stream: it observes a capturer and feeds the frames into its own video source,
 * whose track it sends. A small (tiny) layer is sent as a preserved track.
 */
public class VideoOutputStream extends BaseOutputStream implements CapturerObserver, TrackResource {
    /**
     * Only TINY changes behaviour here, by making isPreservedTrack return true. The field stays
     * NORMAL unless it is set elsewhere.
     */
    protected RCRTCStreamType streamType = RCRTCStreamType.NORMAL;
    /**
     * Created by the first prepare. Until then it is null, which turns the three capturer
     * callbacks into no-ops.
     */
    private VideoSource source;

    public VideoOutputStream(String tag, String streamId) {
        super(tag, RCRTCMediaType.VIDEO, streamId);
    }

    /**
     * The base class returns 0 for both dimensions, and prepare passes them to adaptOutputFormat
     * as given.
     */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    /** Bitrates in kbps. */
    public int getMinBitrate() {
        return 0;
    }

    public int getMaxBitrate() {
        return 0;
    }

    /**
     * Frames per second handed to adaptOutputFormat in prepare; 15 unless a subclass overrides it.
     */
    protected int getFrameRate() {
        return 15;
    }

    public boolean isCameraStream() {
        return false;
    }

    @Override
    public boolean isPreservedTrack() {
        return streamType == RCRTCStreamType.TINY;
    }

    @Override
    public void prepare() {
        // The source and track are built only once. A second prepare skips this block but still
        // registers the stream again. Track id example: stream "s1" with tag "cam" gives
        // "s1_cam_video".
        if (track == null) {
            source = RTCEngine.getInstance().createVideoSource();
            source.adaptOutputFormat(getWidth(), getHeight(), getFrameRate());
            setTrack(RTCEngine.getInstance().createVideoTrack(streamId + "_" + getTag() + "_video", source));
        }
        RTCEngine.getInstance().registerStream(this);
    }

    protected VideoSource getSource() {
        return source;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        VideoSource source = this.source;
        if (source != null) {
            source.getCapturerObserver().onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        VideoSource source = this.source;
        if (source != null) {
            source.getCapturerObserver().onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        // Reads the field once, so the null check and the call use the same source.
        VideoSource source = this.source;
        if (source != null && track != null) {
            source.getCapturerObserver().onFrameCaptured(frame);
        }
    }
}
