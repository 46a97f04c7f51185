package cn.rongcloud.rtc.impl.config;

import android.media.MediaRecorder;

/**
 * The engine configuration the connection and the audio device read: media encryption (DTLS-SRTP
 * and end-to-end frame encryption), audio bitrate and capture format, and whether the app sees the
 * captured audio.
 */
public class AudioOutputConfig {
    private boolean dtlsSrtpEnabled = true;
    private boolean audioCryptoEnabled;
    private boolean videoCryptoEnabled;
    private int audioBitrate;
    private boolean audioOptionEnabled;
    private boolean audioDataCallbackEnabled = true;
    private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    private int sampleRate = 48000;
    private boolean stereo;

    public boolean isDtlsSrtpEnabled() {
        return dtlsSrtpEnabled;
    }

    public boolean isAudioCryptoEnabled() {
        return audioCryptoEnabled;
    }

    public AudioOutputConfig setAudioCryptoEnabled(boolean enabled) {
        this.audioCryptoEnabled = enabled;
        return this;
    }

    public boolean isVideoCryptoEnabled() {
        return videoCryptoEnabled;
    }

    public AudioOutputConfig setVideoCryptoEnabled(boolean enabled) {
        this.videoCryptoEnabled = enabled;
        return this;
    }

    /** The audio bitrate in kbps; 0 leaves it to the codec. */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    public AudioOutputConfig setAudioBitrate(int kbps) {
        this.audioBitrate = kbps;
        return this;
    }

    /** Whether opus sends in-band FEC. */
    public boolean isAudioOptionEnabled() {
        return audioOptionEnabled;
    }

    public boolean isAudioDataCallbackEnabled() {
        return audioDataCallbackEnabled;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isStereo() {
        return stereo;
    }
}
