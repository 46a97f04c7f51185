// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Gets each recorded PCM buffer.
package cn.rongcloud.rtc.core;

import java.nio.ByteBuffer;

public interface OnAudioBufferAvailableListener {
    void onAudioBuffer(ByteBuffer audioBuffer, int length, int sampleRate, int channels, int audioFormat);
}
