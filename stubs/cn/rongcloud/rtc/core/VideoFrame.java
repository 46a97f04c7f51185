// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A frame: a buffer, its rotation and capture time.
package cn.rongcloud.rtc.core;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }

        Type getType();

        int getTextureId();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
