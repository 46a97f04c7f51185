// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Takes frames of a video track.
package cn.rongcloud.rtc.core;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
