// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The microphone recorder of the audio device module: reads 10 ms PCM buffers from
// android.media.AudioRecord on its own thread, gives each to the listener (which may rewrite it in
// place) and then to the module.
package cn.rongcloud.rtc.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;

public class RongAudioRecord {
    public interface Sink {
        void onRecorded(ByteBuffer buffer, int length);
    }

    private OnAudioBufferAvailableListener listener;
    private volatile int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    private volatile Thread thread;
    private int sampleRate;
    private int channels;
    private Sink sink;

    public void setOnAudioBufferAvailableListener(OnAudioBufferAvailableListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return thread != null;
    }

    /** Records from another source from now on (restarting a running recording). */
    public synchronized void switchAudioSource(int source) {
        if (source == audioSource) {
            return;
        }
        audioSource = source;
        if (thread != null) {
            stop();
            start(sampleRate, channels, sink);
        }
    }

    public int getAudioSource() {
        return audioSource;
    }

    public synchronized void start(int sampleRate, int channels, Sink sink) {
        if (thread != null) {
            return;
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.sink = sink;
        final int bytes = sampleRate / 100 * channels * 2;
        final AudioRecord record = new AudioRecord(audioSource, sampleRate,
                channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                Math.max(bytes * 2, AudioRecord.getMinBufferSize(sampleRate,
                        channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT)));
        final Thread t = new Thread("RongAudioRecord") {
            @Override
            public void run() {
                ByteBuffer buffer = ByteBuffer.allocateDirect(bytes);
                record.startRecording();
                long next = System.nanoTime();
                try {
                    while (thread == this) {
                        buffer.clear();
                        int read = record.read(buffer, bytes);
                        if (read > 0) {
                            buffer.position(0).limit(read);
                            OnAudioBufferAvailableListener l = listener;
                            if (l != null) {
                                l.onAudioBuffer(buffer, read, RongAudioRecord.this.sampleRate,
                                        RongAudioRecord.this.channels, AudioFormat.ENCODING_PCM_16BIT);
                            }
                            RongAudioRecord.this.sink.onRecorded(buffer, read);
                        }
                        // a 10 ms buffer per 10 ms, also where the recorder returns at once
                        next += 10_000_000L;
                        long wait = next - System.nanoTime();
                        if (wait > 0) {
                            Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                        }
                    }
                } catch (InterruptedException ignored) {
                    // stopped
                } finally {
                    record.stop();
                    record.release();
                }
            }
        };
        thread = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
