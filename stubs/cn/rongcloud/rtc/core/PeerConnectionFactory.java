// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Makes connections, streams, sources and tracks over one audio
// device module.
package cn.rongcloud.rtc.core;

import cn.rongcloud.rtc.core.audio.AudioDeviceModule;

import java.util.List;

public class PeerConnectionFactory {
    private final AudioDeviceModule audioDeviceModule;

    public PeerConnectionFactory(AudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config,
                                               MediaConstraints constraints, PeerConnection.Observer observer) {
        return new PeerConnection(this, config, observer);
    }

    public MediaStream createLocalMediaStream(String id) {
        return new MediaStream(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }

    void setSendingTracks(PeerConnection connection, List<AudioTrack> tracks) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSendingTracks(connection, tracks);
        }
    }
}
