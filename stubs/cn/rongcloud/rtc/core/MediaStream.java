// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A stream of tracks under one id (the msid); preserved video tracks are the small
// (tiny) layers sent beside the normal one.
package cn.rongcloud.rtc.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStream {
    private final String id;
    public final List<AudioTrack> audioTracks = new CopyOnWriteArrayList<>();
    public final List<VideoTrack> videoTracks = new CopyOnWriteArrayList<>();
    public final List<VideoTrack> preservedVideoTracks = new CopyOnWriteArrayList<>();

    public MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean addTrack(MediaStreamTrack track) {
        if (track instanceof AudioTrack) {
            return !audioTracks.contains(track) && audioTracks.add((AudioTrack) track);
        }
        if (track instanceof VideoTrack) {
            return !videoTracks.contains(track) && videoTracks.add((VideoTrack) track);
        }
        return false;
    }

    public boolean addPreservedTrack(VideoTrack track) {
        return !preservedVideoTracks.contains(track) && preservedVideoTracks.add(track);
    }

    public boolean removeTrack(MediaStreamTrack track) {
        return audioTracks.remove(track) | videoTracks.remove(track) | preservedVideoTracks.remove(track);
    }

    public int getAllTrackSize() {
        return audioTracks.size() + videoTracks.size() + preservedVideoTracks.size();
    }

    public void dispose() {
        audioTracks.clear();
        videoTracks.clear();
        preservedVideoTracks.clear();
    }
}
