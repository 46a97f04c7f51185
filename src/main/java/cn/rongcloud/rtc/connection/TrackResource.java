package cn.rongcloud.rtc.connection;

/** A stream whose track may be a preserved one: sent inside another stream's media stream (a small layer). */
public interface TrackResource {
    boolean isPreservedTrack();
}
