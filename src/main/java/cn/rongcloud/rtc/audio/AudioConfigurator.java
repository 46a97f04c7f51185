/*
 * Builds the audio-processing constraints that feed the track's AudioSource, creates the recorder
 * and player pair inside a CustomAudioDeviceModule, and processes each captured buffer in place.
 * The constructor needs streamConfig set before init reads it, and it wires the recorder
 * afterwards. In the capture callback, each buffer is muted if needed, then scaled by volume, then
 * optionally offered to the app's audio-data listener, which may replace the samples, and finally
 * passed to the registered buffer listeners under listenersLock. Scenario switches and
 * updateConfig replace streamConfig, rebuild constraints, and push them to the AudioSource while
 * the track is briefly disabled.
 */
package cn.rongcloud.rtc.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCSyncCallBack;
import cn.rongcloud.rtc.config.stream.AudioStreamConfig;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.core.RongAudioRecord;
import cn.rongcloud.rtc.core.RongAudioTrack;
import cn.rongcloud.rtc.core.audio.AudioDeviceModule;
import cn.rongcloud.rtc.core.audio.AudioEffectManager;
import cn.rongcloud.rtc.core.audio.CustomAudioDeviceModule;
import cn.rongcloud.rtc.core.rongRTC.DevicesUtils;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.utils.AudioUtil;
import cn.rongcloud.rtc.utils.FinLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioConfigurator {

    private static final String TAG = "a";
    private static final Map<String, Integer> deviceQuirks = new HashMap<>();

    static {
        deviceQuirks.put("Nexus 5", 6);
    }

    private AudioStreamConfig streamConfig;
    private MediaConstraints constraints;

    private AudioManager audioManager;
    private AudioDeviceModule audioDeviceModule;
    private AudioEffectManager effectManager;

    private RongAudioRecord audioRecord;
    private RongAudioTrack audioTrack;
    private boolean muted;

    /**
     * Percent-style level, 100 by default. The capture callback converts it with
     * AudioUtil.linearToLog before scaling each buffer, and setVolume stores any value without a
     * range check.
     */
    private int volume = 100;
    private IRCRTCAudioDataListener audioDataListener;

    /**
     * Reused across capture callbacks and reallocated only when the buffer length changes. The
     * same RCRTCAudioFrame instance is therefore handed to the listener every time, refilled in
     * place.
     */
    private byte[] audioBytes;
    private RCRTCAudioFrame audioFrame = null;

    /**
     * Guards bufferListeners for add, remove and clear and for the dispatch loop in the capture
     * callback, so a listener change waits until the current buffer has gone to every listener.
     */
    private final Object listenersLock = new Object();
    private List<OnAudioBufferAvailableListener> bufferListeners =
            new ArrayList<>();

    /**
     * The order matters: init reads streamConfig for the play mode and constraints.
     * getAudioManager returns null for a null context, and changeAudioScenario then refuses to
     * run.
     */
    public AudioConfigurator(Context context, AudioOutputConfig audioOutputConfig, AudioStreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        this.audioManager = getAudioManager(context);

        this.init();
        this.setupAudioRecord(context, audioOutputConfig);
    }

    private void init() {
        this.setPlayMode(streamConfig.getAudioScenario());
        buildConstraints();
    }

    private void clearBufferListeners() {
        synchronized (listenersLock) {
            bufferListeners.clear();
        }
    }

    public boolean isRecording() {
        if (audioRecord != null) {
            return audioRecord.isRecording();
        }
        return false;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Drops listeners, unmutes, forgets the data listener and the player reference. audioRecord
     * and the device module are kept, and setTrackAudioDataListener becomes a no-op afterwards.
     */
    public void release() {
        clearBufferListeners();
        muted = false;
        audioDataListener = null;
        audioTrack = null;
    }

    public int getVolume() {
        return volume;
    }

    public MediaConstraints getConstraints() {
        return this.constraints;
    }

    /**
     * Creates a fresh MediaConstraints on every call, so a reference taken earlier from
     * getConstraints keeps the old values. Each streamConfig setting becomes a mandatory key/value
     * pair whose value is a string.
     */
    protected void buildConstraints() {
        constraints = new MediaConstraints();

        // 高通滤波器 开关
        FinLog.v(TAG, "audioConfig: highPassFilter: "
                + "isOn = " + streamConfig.isHighPassFilterEnabled());
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googHighpassFilter",
                        String.valueOf(streamConfig.isHighPassFilterEnabled())));

        // 回声消除 开关
        FinLog.v(TAG, "audioConfig: echo cancel: "
                + "mode " + streamConfig.getEchoCancelMode().name()
                + " filter " + streamConfig.isEchoFilterEnabled());
        // The echo-cancel mode turns on at most one of the two keys: AEC_MODE1 gives
        // googEchoCancellation true and googDAEchoCancellation false, AEC_MODE2 gives the reverse,
        // and any other mode sets both to false.
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googEchoCancellation",
                        String.valueOf(streamConfig.getEchoCancelMode()
                                == RCRTCParamsType.AECMode.AEC_MODE1)));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googDAEchoCancellation",
                        String.valueOf(streamConfig.getEchoCancelMode()
                                == RCRTCParamsType.AECMode.AEC_MODE2)));

        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googEchoCancellation2",
                        String.valueOf(streamConfig.isEchoFilterEnabled())));

        // 降噪
        FinLog.v(TAG, "audioConfig: noise suppression: "
                + "mode " + streamConfig.getNoiseSuppressionMode().getValue()
                + " level " + streamConfig.getNoiseSuppressionLevel().getValue());
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googTypingNoiseDetection",
                        "false"));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("residualEchoDetector",
                        "false"));
        // The mode maps to the two suppressor flags as follows: NS_MODE0 sets both off, NS_MODE1
        // sets only googNoiseSuppression2 on, NS_MODE2 sets only googNoiseSuppression on, and
        // NS_MODE3 sets both on. The level key is added only when googNoiseSuppression is true.
        // Any other mode adds none of these keys.
        switch (streamConfig.getNoiseSuppressionMode()) {
            case NS_MODE1:
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression", "false"));
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression2", "true"));
                break;
            case NS_MODE2:
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression", "true"));
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression2", "false"));
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppressionLevel",
                                String.valueOf(streamConfig.getNoiseSuppressionLevel().getValue())));
                break;
            case NS_MODE3:
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression", "true"));
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression2", "true"));
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppressionLevel",
                                String.valueOf(streamConfig.getNoiseSuppressionLevel().getValue())));
                break;
            case NS_MODE0:
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression", "false"));
                constraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                "googNoiseSuppression2", "false"));
                break;
            default:
                break;
        }

        // AGC 开关
        FinLog.v(TAG, "audioConfig: agc: "
                + "isOn " + streamConfig.isAgcEnabled());
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAutoGainControl",
                        String.valueOf(streamConfig.isAgcEnabled())));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAutoGainControl2",
                        "false"));

        // AGC 调整
        FinLog.v(TAG, "audioConfig: agc config: "
                + "targetDBOV " + streamConfig.getAgcTargetDbov()
                + " compressionLevel " + streamConfig.getAgcCompression());
        // The limiter is always on. The target and compression values pass through unchanged as
        // strings.
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("txAgcLimiter",
                        "true"));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("txAgcTargetDbov",
                        String.valueOf(streamConfig.getAgcTargetDbov())));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("txAgcDigitaCompressionGain",
                        String.valueOf(streamConfig.getAgcCompression())));

        // MIC 放大器 开关，放大倍数
        FinLog.v(TAG, "audioConfig: agc config: "
                + "MIC PreAmplifier isOn " + streamConfig.isPreAmplifierEnabled()
                + " MIC level " + streamConfig.getPreAmplifierLevel());
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("preAmplifier",
                        String.valueOf(streamConfig.isPreAmplifierEnabled())));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("fixedGainFactor",
                        String.valueOf(streamConfig.getPreAmplifierLevel())));

        // Both jitter-buffer keys are always "true", whatever streamConfig holds.
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("jitterBufferMinDelayMs",
                        "true"));
        constraints.mandatory.add(
                new MediaConstraints.KeyValuePair("jitterBufferEnableRtxHandling",
                        "true"));
    }

    private AudioManager getAudioManager(Context applicationContext) {
        if (null == applicationContext) return null;

        return (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void removeBufferListener(OnAudioBufferAvailableListener listener) {
        synchronized (listenersLock) {
            bufferListeners.remove(listener);
        }
    }

    private void setupAudioRecord(Context context, final AudioOutputConfig audioOutputConfig) {
        // A one-element array lets the anonymous listener replace the cached buffer, because a
        // captured local must be effectively final.
        final byte[][] cachedBytes = {null};

        audioRecord = new RongAudioRecord();
        audioRecord.setOnAudioBufferAvailableListener(new OnAudioBufferAvailableListener() {
            @Override
            public void onAudioBuffer(ByteBuffer audioBuffer, int length, int sampleRate, int channels, int audioFormat) {
                // The zero buffer is allocated only when it is absent or the length changed, and
                // nothing writes into it. Java arrays start zero-filled, so the buffer stays
                // silent across calls.
                if (muted) {
                    // 静音时用全零数据覆盖采集缓冲区
                    if (null == cachedBytes[0] || cachedBytes[0].length != length) {
                        cachedBytes[0] = new byte[length];
                    }
                    audioBuffer.clear();
                    audioBuffer.put(cachedBytes[0]);
                }
                // Runs after muting, so a muted buffer stays all zeros. The samples are treated as
                // 16-bit shorts, and the volume is first mapped to a log scale.
                AudioUtil.adjustVolumeAsShort(audioBuffer, AudioUtil.linearToLog(volume));

                // The app listener is consulted only when capture is unmuted, the callback is
                // enabled in the output config, and a listener is set. rewind moves the position
                // back to 0 so the copy starts at the first sample.
                if (!muted && audioOutputConfig.isAudioDataCallbackEnabled() && audioDataListener != null) {
                    if (null == audioBytes || audioBytes.length != length) {
                        audioBytes = new byte[length];
                    }

                    audioBuffer.rewind();
                    audioBuffer.get(audioBytes, 0, audioBytes.length);

                    if (null == audioFrame) {
                        audioFrame = new RCRTCAudioFrame();
                    }
                    audioFrame.setBytes(audioBytes);
                    audioFrame.setLength(audioBytes.length);
                    audioFrame.setChannels(channels);
                    audioFrame.setSampleRate(sampleRate);
                    audioFrame.setAudioFormat(audioFormat);
                    // This local shadows the field, so the reused audioBytes array is never
                    // replaced by the listener's result. The listener is re-read before the call,
                    // and a null return keeps the processed samples.
                    byte[] audioBytes = null;
                    if (audioDataListener != null) {
                        audioBytes = audioDataListener.onAudioFrame(audioFrame);
                    }
                    if (audioBytes != null) {
                        // A replacement is accepted only if its length equals the buffer capacity.
                        // For example, 10 ms of 48 kHz mono 16-bit audio is 48000 × 0.01 × 2 = 960
                        // bytes, so a 960-byte result is accepted into a 960-byte buffer. Any
                        // other size is logged and ignored.
                        if (audioBytes.length == audioBuffer.capacity()) {
                            audioBuffer.clear();
                            audioBuffer.put(audioBytes);
                        } else {
                            FinLog.e(TAG, "Error:The processed data is not the same length as the original data.");
                        }
                    }
                }
                // Listeners see the buffer after muting, volume and any replacement, in the order
                // they were registered.
                synchronized (listenersLock) {
                    for (OnAudioBufferAvailableListener l : bufferListeners) {
                        l.onAudioBuffer(audioBuffer, length, sampleRate, channels, audioFormat);
                    }
                }

            }
        });

        // The same recorder and player objects go into the device module. The stereo flag sets
        // both input and output.
        audioTrack = new RongAudioTrack();
        this.audioDeviceModule = CustomAudioDeviceModule.builder(context)
                .setAudioSource(audioOutputConfig.getAudioSource())
                .setSampleRate(audioOutputConfig.getSampleRate())
                .setUseStereoInput(audioOutputConfig.isStereo())
                .setUseStereoOutput(audioOutputConfig.isStereo())
                .createAudioDeviceModule(audioRecord, audioTrack);

    }

    /**
     * Does nothing once release has cleared audioTrack.
     */
    public void setTrackAudioDataListener(IRCRTCAudioDataListener listener) {
        if (audioTrack != null) {
            this.audioTrack.setAudioDataListener(listener);
        }

    }

    /**
     * Does nothing until the device module has been built.
     */
    public void setSpeakerMute(boolean muted) {
        if (audioDeviceModule != null) {
            this.audioDeviceModule.setSpeakerMute(muted);
        }
    }

    public AudioDeviceModule getAudioDeviceModule() {
        return audioDeviceModule;
    }

    /**
     * Takes effect from the next captured buffer.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * The steps run in order: disable the track, rebuild the config and constraints, update the
     * source options, then re-enable. If the track or its source is null, nothing changes,
     * including streamConfig, and only a warning is logged.
     */
    private void applyScenarioToTrack(RCRTCParamsType.AudioScenario scenario, RCRTCSyncCallBack parseCallBack, AudioTrack audioTrack) {
        if (audioTrack != null) {
            AudioSource audioSource = audioTrack.getAudioSource();
            if (audioSource != null) {
                audioTrack.setEnabled(false);
                applyScenarioConfig(scenario, parseCallBack);
                audioSource.updateOptions(constraints);
                audioTrack.setEnabled(true);
                return;
            }
        }
        FinLog.w(TAG, "update audio constraints for config failed");
    }

    /**
     * Replaces the whole streamConfig with a preset: the music preset for MUSIC and the default
     * preset for any other scenario. Settings applied earlier through updateConfig are discarded.
     * The callback runs after the new config is set but before the constraints are rebuilt.
     */
    private MediaConstraints applyScenarioConfig(RCRTCParamsType.AudioScenario scenario, RCRTCSyncCallBack parseCallBack) {
        if (scenario == RCRTCParamsType.AudioScenario.MUSIC) {
            this.streamConfig = (AudioStreamConfig) RCRTCAudioStreamConfig.Builder.create().buildMusicMode();
        } else {
            this.streamConfig = (AudioStreamConfig) RCRTCAudioStreamConfig.Builder.create().buildDefaultMode();
        }
        if (parseCallBack != null) {
            parseCallBack.syncActions();
        }
        buildConstraints();
        return this.constraints;
    }

    /**
     * 切换音频场景
     *
     * @param audioTrack // 需要处理的音轨
     * @param scenario   // 待切换的音频场景
     * @param callBack   // 回调
     */
    public void changeAudioScenario(AudioTrack audioTrack, RCRTCParamsType.AudioScenario scenario, RCRTCSyncCallBack callBack) {
        // With no AudioManager, the method returns before any state or device setting changes.
        if (audioManager == null) {
            FinLog.e(TAG, "changeAudioScenario failed ! audioManager is null");
            return;
        }
        // Applies the steps in order: processing constraints, play mode, recorder source, then the
        // system audio mode. MUSIC uses MODE_NORMAL with the DEFAULT mic source, and every other
        // scenario uses MODE_IN_COMMUNICATION with VOICE_COMMUNICATION.
        applyScenarioToTrack(scenario, callBack, audioTrack);
        this.setPlayMode(scenario);

        // 音乐场景用普通模式，其他场景用通话模式
        int newMode = RCRTCParamsType.AudioScenario.MUSIC == scenario ?
                AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION;
        if (audioRecord != null) {
            int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            if (RCRTCParamsType.AudioScenario.MUSIC == scenario) {
                audioSource = MediaRecorder.AudioSource.DEFAULT;
            }
            audioRecord.switchAudioSource(audioSource);
        }
        audioManager.setMode(newMode);
    }

    /**
     * Any scenario other than MUSIC maps to SPEEK.
     */
    private void setPlayMode(RCRTCParamsType.AudioScenario scenario) {
        if (scenario == RCRTCParamsType.AudioScenario.MUSIC) {
            DevicesUtils.setPlayMode(DevicesUtils.AudioPlayMode.MUSIC);
        } else {
            DevicesUtils.setPlayMode(DevicesUtils.AudioPlayMode.SPEEK);
        }
    }

    public void setEffectManager(AudioEffectManager effectManager) {
        this.effectManager = effectManager;
    }

    public void setAudioDataListener(IRCRTCAudioDataListener audioDataListener) {
        this.audioDataListener = audioDataListener;
    }

    /**
     * Duplicates are allowed, so a listener added twice receives each buffer twice.
     * removeBufferListener removes one occurrence per call.
     */
    public void addBufferListener(OnAudioBufferAvailableListener l) {
        synchronized (listenersLock) {
            this.bufferListeners.add(l);
        }
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * A null config or track is ignored, and a track without a source leaves streamConfig
     * unchanged. The cast needs the argument to actually be an AudioStreamConfig.
     */
    public void updateConfig(RCRTCAudioStreamConfig audioConfig, AudioTrack audioTrack) {
        if (audioConfig == null || audioTrack == null) {
            return;
        }

        AudioSource audioSource = audioTrack.getAudioSource();
        if (audioSource != null) {
            this.streamConfig = (AudioStreamConfig) audioConfig;

            audioTrack.setEnabled(false);
            buildConstraints();
            audioSource.updateOptions(constraints);
            audioTrack.setEnabled(true);
        }
    }

}
