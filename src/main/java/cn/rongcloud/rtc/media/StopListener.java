package cn.rongcloud.rtc.media;

/** Told to stop when the media source fails. */
public interface StopListener {
    void stop();
}
