package cn.rongcloud.rtc.api;

/** Sound effects mixed into the microphone stream. */
public interface IAudioEffectManager {
    void stopAllEffects();
}
