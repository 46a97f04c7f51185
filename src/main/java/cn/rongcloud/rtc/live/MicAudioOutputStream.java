/*
 * Local microphone stream that hands nearly all audio work to an AudioConfigurator: mute state,
 * volume, scenario, config updates, and buffer and PCM listeners. The configurator and
 * AudioEffectManager are passed in and linked at construction. Each delegating method checks the
 * configurator for null and logs or returns a default instead of acting, which is the state after
 * release(). reset() returns the stream to an unmuted state with no listeners, while release()
 * also frees and drops the configurator and the effect manager.
 */
package cn.rongcloud.rtc.live;

import cn.rongcloud.rtc.api.IAudioEffectManager;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.audio.AudioConfigurator;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCSyncCallBack;
import cn.rongcloud.rtc.config.stream.AudioStreamConfig;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.core.audio.AudioEffectManager;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

/**
 * 本地音频流
 */
public class MicAudioOutputStream extends AudioStream implements RCRTCMicOutputStream {
    private final static String LOG_TAG = "f";
    private AudioConfigurator audioDeviceManager;
    private AudioEffectManager effectManager;

    /**
     * The forwarding listener reads the inherited audioDataListener field on every frame, so
     * setting or clearing that field later takes effect without registering again; with no
     * listener it returns null for the frame.
     */
    public MicAudioOutputStream(String streamId, AudioConfigurator audioConfigurator, AudioEffectManager audioEffectManager) {
        super("RongCloudRTC", streamId);
        this.effectManager = audioEffectManager;
        this.audioDeviceManager = audioConfigurator;
        audioDeviceManager.setEffectManager(effectManager);
        //传入数据处理
        audioDeviceManager.setAudioDataListener(new IRCRTCAudioDataListener() {
            @Override
            public byte[] onAudioFrame(RCRTCAudioFrame audioFrame) {
                IRCRTCAudioDataListener audioDataListener = MicAudioOutputStream.this.audioDataListener;
                if (audioDataListener != null) {
                    return audioDataListener.onAudioFrame(audioFrame);
                }
                return null;
            }
        });
    }

    /**
     * Reports the configurator's mute state, or false once the configurator has been released.
     */
    @Override
    public boolean isMicrophoneDisable() {
        if (audioDeviceManager != null) {
            return audioDeviceManager.isMuted();
        }
        return false;
    }

    public boolean isRecordingActive() {
        boolean recordingActive = false;
        if (audioDeviceManager != null) {
            recordingActive = audioDeviceManager.isRecording();
        }
        return recordingActive;
    }

    /**
     * The current track is cast to AudioTrack, and null is passed on when no track is attached.
     * The scenario is reported even when the configurator is missing.
     */
    @Override
    public void changeAudioScenario(RCRTCParamsType.AudioScenario audioScenario, RCRTCSyncCallBack syncCallBack) {
        ReportUtil.appStatus(ReportUtil.TAG.CHANGEAUDIOSCENARIO, "mode", audioScenario.getValue());
        if (audioDeviceManager != null) {
            audioDeviceManager.changeAudioScenario((AudioTrack) getTrack(), audioScenario, syncCallBack);
        } else {
            FinLog.e(LOG_TAG, "changeAudioScenario Failed: AudioDeviceManager is Null");
        }
    }

    /**
     * When the requested state already holds, nothing happens beyond the report, so the engine is
     * only told about real changes. The configurator is muted before the engine is notified.
     */
    @Override
    public void setMicrophoneDisable(boolean mute) {
        ReportUtil.appStatus(ReportUtil.TAG.SETMICROPHONEDISABLE, "disable", mute);
        if (isMicrophoneDisable() == mute) {
            return;
        }
        if (audioDeviceManager != null) {
            audioDeviceManager.setMuted(mute);
            RTCEngine.getInstance().notifyMicrophoneDisabled(this, mute);
        } else {
            FinLog.e(LOG_TAG, "setMicrophoneDisable Failed: AudioDeviceManager is Null");
        }

    }

    @Override
    public void setAudioConfig(RCRTCAudioStreamConfig audioConfig) {
        if (audioConfig == null) {
            FinLog.e(LOG_TAG, "setAudioConfig: RCRTCAudioStreamConfig is Null");
            return;
        }
        // Any RCRTCAudioStreamConfig that is not an AudioStreamConfig throws
        // ClassCastException here. validate runs before the config is reported or applied.
        AudioStreamConfig config = (AudioStreamConfig) audioConfig;
        config.validate();
        ReportUtil.libStatus(ReportUtil.TAG.RTCAUDIOCONFIG, "config", config.getConfigJson());

        if (audioDeviceManager != null) {
            audioDeviceManager.updateConfig(audioConfig, (AudioTrack) getTrack());
        } else {
            FinLog.e(LOG_TAG, "setAudioConfig Failed: AudioDeviceManager is Null");
        }
    }

    public void setAudioEnabled(boolean isEnable) {
        if (this.audioDeviceManager != null) {
            this.audioDeviceManager.setSpeakerMute(isEnable);
        }
    }

    /**
     * The configurator keeps the buffer listeners; after release these calls are ignored.
     */
    public void addAudioBufferListener(OnAudioBufferAvailableListener audioBufferAvailableListener) {
        if (audioDeviceManager != null) {
            audioDeviceManager.addBufferListener(audioBufferAvailableListener);
        }
    }

    public void removeAudioBufferListener(OnAudioBufferAvailableListener audioBufferAvailableListener) {
        if (audioDeviceManager != null) {
            audioDeviceManager.removeBufferListener(audioBufferAvailableListener);
        }
    }

    public void setRemoteAudioDataListener(IRCRTCAudioDataListener remoteAudioPCMBufferListener) {
        FinLog.i(LOG_TAG, "setRemoteAudioPCMBufferListener listener = " + remoteAudioPCMBufferListener);
        if (audioDeviceManager != null) {
            audioDeviceManager.setTrackAudioDataListener(remoteAudioPCMBufferListener);
        }
    }

    @Override
    public void adjustRecordingVolume(int volume) {
        if (audioDeviceManager != null) {
            audioDeviceManager.setVolume(volume);
        } else {
            FinLog.e(LOG_TAG, "adjustRecordingVolume Failed: AudioDeviceManager is Null");
        }
    }

    /**
     * Returns 0 when the configurator has been released.
     */
    @Override
    public int getRecordingVolume() {
        if (audioDeviceManager != null) {
            return audioDeviceManager.getVolume();
        }
        return 0;
    }

    /**
     * Clears engine resources and unmutes the microphone if it was disabled, so a later session
     * starts with it open. It then detaches the remote PCM listener, the track and the frame
     * listener, and stops all audio effects.
     */
    public void reset() {
        // 释放资源
        RTCEngine.getInstance().clearResources();

        if (audioDeviceManager != null) {
            if (isMicrophoneDisable()) {
                audioDeviceManager.setMuted(false);
            }

        }
        setRemoteAudioDataListener(null);
        track = null;
        audioDataListener = null;
        effectManager.stopAllEffects();
    }

    /**
     * Order matters: reset still uses the configurator and effect manager, so they are released
     * and nulled only afterwards. The frame listener is removed from the configurator before the
     * configurator itself is released.
     */
    @Override
    public void release() {
        super.release();
        reset();
        if (audioDeviceManager != null) {
            audioDeviceManager.setAudioDataListener(null);
            audioDeviceManager.release();
            audioDeviceManager = null;
        }
        if (effectManager != null) {
            effectManager.release();
            effectManager = null;
        }
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }
}
