// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The audio device module: recording for the sent audio tracks and playback.
package cn.rongcloud.rtc.core.audio;

import cn.rongcloud.rtc.core.AudioTrack;

import java.util.List;

public interface AudioDeviceModule {
    void setSpeakerMute(boolean mute);

    /** The local audio tracks an owner (a connection) sends; recording runs while any are sent. */
    void setSendingTracks(Object owner, List<AudioTrack> tracks);
}
