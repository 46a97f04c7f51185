// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A local audio track takes the recorded (processed) buffers while it is sent: it counts the bytes
// and keeps the level (peak of the last buffer, 0..32767) for the statistics.
package cn.rongcloud.rtc.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioTrack extends MediaStreamTrack {
    private final AudioSource source;
    volatile long bytes;
    volatile int level;

    public AudioTrack(String id, AudioSource source) {
        super(id, AUDIO_TRACK_KIND);
        this.source = source;
    }

    public AudioSource getAudioSource() {
        return source;
    }

    public void onRecorded(ByteBuffer buffer, int length) {
        if (!enabled()) {
            level = 0;
            return;
        }
        bytes += length;
        ByteBuffer pcm = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((int) pcm.getShort(i)));
        }
        level = Math.min(peak, 32767);
    }
}
