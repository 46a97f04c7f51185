// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A video source takes the captured frames through its capturer observer and hands them to its
// tracks, dropping frames above the adapted frame rate.
package cn.rongcloud.rtc.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    private final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile int fps;
    private long lastFrameNs = -1;

    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            deliver(frame);
        }
    };

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    /** Asks for frames of this size at most this rate (the size is the encoder's, not done here). */
    public void adaptOutputFormat(int width, int height, int fps) {
        this.fps = fps;
    }

    private synchronized void deliver(VideoFrame frame) {
        long ts = frame.getTimestampNs();
        if (fps > 0 && lastFrameNs >= 0 && ts - lastFrameNs < 1_000_000_000L / fps - 1_000_000L) {
            return;
        }
        lastFrameNs = ts;
        for (VideoTrack track : tracks) {
            track.onFrame(frame);
        }
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    void removeTrack(VideoTrack track) {
        tracks.remove(track);
    }
}
