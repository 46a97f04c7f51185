// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The device module built over the SDK's recorder and player: records while a
// connection sends audio and hands each processed buffer to the sent tracks.
package cn.rongcloud.rtc.core.audio;

import android.content.Context;

import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.RongAudioRecord;
import cn.rongcloud.rtc.core.RongAudioTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAudioDeviceModule implements AudioDeviceModule {
    public static class Builder {
        private int audioSource;
        private int sampleRate = 48000;
        private boolean stereoInput;
        private boolean stereoOutput;

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setUseStereoInput(boolean stereo) {
            this.stereoInput = stereo;
            return this;
        }

        public Builder setUseStereoOutput(boolean stereo) {
            this.stereoOutput = stereo;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule(RongAudioRecord record, RongAudioTrack track) {
            record.switchAudioSource(audioSource);
            return new CustomAudioDeviceModule(record, sampleRate, stereoInput ? 2 : 1);
        }
    }

    private final RongAudioRecord record;
    private final int sampleRate;
    private final int channels;
    private final Map<Object, List<AudioTrack>> sending = new HashMap<>();
    private volatile List<AudioTrack> tracks = new ArrayList<>();
    private volatile boolean speakerMute;

    private CustomAudioDeviceModule(RongAudioRecord record, int sampleRate, int channels) {
        this.record = record;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    @Override
    public synchronized void setSendingTracks(Object owner, List<AudioTrack> list) {
        if (list.isEmpty()) {
            sending.remove(owner);
        } else {
            sending.put(owner, new ArrayList<>(list));
        }
        List<AudioTrack> all = new ArrayList<>();
        for (List<AudioTrack> l : sending.values()) {
            all.addAll(l);
        }
        tracks = all;
        if (all.isEmpty()) {
            record.stop();
        } else {
            record.start(sampleRate, channels, (buffer, length) -> {
                for (AudioTrack track : tracks) {
                    track.onRecorded(buffer, length);
                }
            });
        }
    }
}
