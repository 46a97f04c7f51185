/*
 * The width, height, frame rate and bitrate getters all read videoConfig, which setVideoConfig
 * replaces as a whole. The preview view is attached as a sink to the current video track both when
 * the view is set and when a track is set, so the order of setVideoView and setTrack does not
 * matter. start and stop toggle a volatile flag that writeYuvData checks; frames written outside
 * that window are dropped.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.RTCEngine;

/**
 * A video stream with a configuration (size, rate, bitrates) and a local preview view; frames may
 * also be written to it as NV21 bytes while it is started.
 */
public class BaseOutputStream2 extends VideoOutputStream {
    protected RCRTCVideoView videoView;
    /**
     * Uses the builder's default configuration until setVideoConfig is called.
     */
    protected RCRTCVideoStreamConfig videoConfig = RCRTCVideoStreamConfig.Builder.create().build();
    private volatile boolean started;

    public BaseOutputStream2(String tag, String streamId) {
        super(tag, streamId);
    }

    public int getVideoWidth() {
        return videoConfig.getVideoResolution().getWidth();
    }

    public int getVideoHeight() {
        return videoConfig.getVideoResolution().getHeight();
    }

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return videoConfig.getVideoFps();
    }

    @Override
    public int getWidth() {
        return getVideoWidth();
    }

    @Override
    public int getHeight() {
        return getVideoHeight();
    }

    @Override
    public int getMinBitrate() {
        return videoConfig.getMinRate();
    }

    @Override
    public int getMaxBitrate() {
        return videoConfig.getMaxRate();
    }

    @Override
    protected int getFrameRate() {
        return getVideoFps().getFps();
    }

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        this.videoConfig = config;
    }

    /** Shows this stream's track in the view (as a local preview). */
    public synchronized void setVideoView(RCRTCVideoView view) {
        // The old view is detached from the current track before it is replaced; passing null only
        // detaches it.
        if (videoView != null && track instanceof VideoTrack) {
            ((VideoTrack) track).removeSink(videoView);
        }
        this.videoView = view;
        if (view != null) {
            // The view is marked local and initialised with the engine's shared EGL context before
            // it is added as a sink.
            view.setIsLocal(true);
            view.init(RTCEngine.getInstance().getEglBaseContext(), null);
            attachView();
        }
    }

    @Override
    public void setTrack(MediaStreamTrack track) {
        super.setTrack(track);
        attachView();
    }

    private synchronized void attachView() {
        if (videoView != null && track instanceof VideoTrack) {
            ((VideoTrack) track).addSink(videoView);
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Sends one NV21 frame of the given size while started. */
    public void writeYuvData(byte[] data, int length, int width, int height) {
        if (started) {
            // Each frame gets rotation 0 and the current nanoTime as its timestamp; the NV21
            // buffer's size is taken from width and height.
            onFrameCaptured(new VideoFrame(new NV21Buffer(data, width, height, null), 0, System.nanoTime()));
        }
    }
}
