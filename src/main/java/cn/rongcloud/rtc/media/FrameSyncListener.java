package cn.rongcloud.rtc.media;

/** Takes a media file's decoded video frames (NV21, pts in ms) and PCM (timestamp in ms). */
public interface FrameSyncListener {
    void onVideoFrame(byte[] data, int length, int width, int height, long pts);

    void onVideoEnd();

    void onPcm(byte[] data, long timestamp);

    void onPcmEnd();
}
