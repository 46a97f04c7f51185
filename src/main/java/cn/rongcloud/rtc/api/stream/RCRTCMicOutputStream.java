/*
 * Declares the microphone controls: disabling capture, switching between speech and music
 * scenarios, applying an RCRTCAudioStreamConfig, and reading or setting the recording volume.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCSyncCallBack;

/** The microphone stream. */
public interface RCRTCMicOutputStream extends RCRTCOutputStream {
    boolean isMicrophoneDisable();

    void setMicrophoneDisable(boolean disable);

    void changeAudioScenario(RCRTCParamsType.AudioScenario audioScenario, RCRTCSyncCallBack callBack);

    void setAudioConfig(RCRTCAudioStreamConfig config);

    void adjustRecordingVolume(int volume);

    int getRecordingVolume();
}
