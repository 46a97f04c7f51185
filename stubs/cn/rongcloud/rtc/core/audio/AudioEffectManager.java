// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The sound-effect player mixed into the microphone; nothing here
// starts an effect, so stopping and releasing have nothing to end.
package cn.rongcloud.rtc.core.audio;

import cn.rongcloud.rtc.api.IAudioEffectManager;

public class AudioEffectManager implements IAudioEffectManager {
    @Override
    public void stopAllEffects() {
    }

    public void release() {
    }
}
