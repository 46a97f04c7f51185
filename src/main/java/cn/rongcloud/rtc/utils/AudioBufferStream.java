/*
 * Resamples PCM on write by taking, for each target frame, the nearest earlier source frame,
 * mixing stereo down or copying mono to both channels, and appends the bytes to one queue. read
 * takes whole blocks off the front of that queue and reports the total play time to the listener.
 * write, read and release all lock the instance, so a writing thread and a reading thread can
 * share one stream.
 */
package cn.rongcloud.rtc.utils;

import java.io.ByteArrayOutputStream;

/**
 * A queue of decoded PCM converted on write from the source format (rate, channels, 1 or 2 bytes
 * per sample) to the target format; reads take whole sample frames and report the play time (ms)
 * reached.
 */
public class AudioBufferStream {
    public interface OnAudioReadListener {
        void onAudioRead(long timeMs);
    }

    private final int srcRate;
    private final int srcChannels;
    private final int srcBytes;
    private final int dstRate;
    private final int dstChannels;
    private final int dstBytes;
    private final ByteArrayOutputStream queue = new ByteArrayOutputStream();
    private double srcPosition;
    private long framesRead;
    private OnAudioReadListener listener;

    public AudioBufferStream(int srcRate, int srcChannels, int srcBytesPerSample,
                             int dstRate, int dstChannels, int dstBytesPerSample) {
        this.srcRate = srcRate;
        this.srcChannels = srcChannels;
        this.srcBytes = srcBytesPerSample;
        this.dstRate = dstRate;
        this.dstChannels = dstChannels;
        this.dstBytes = dstBytesPerSample;
    }

    public void setOnAudioReadListener(OnAudioReadListener listener) {
        this.listener = listener;
    }

    public synchronized void write(byte[] data) {
        int srcFrame = srcChannels * srcBytes;
        // Trailing bytes short of a whole frame are ignored.
        int frames = data.length / srcFrame;
        double step = (double) srcRate / dstRate;
        // nearest source frame for each target frame; the position carries over between writes
        for (; srcPosition < frames; srcPosition += step) {
            int base = (int) srcPosition * srcFrame;
            int left = sample(data, base);
            int right = srcChannels > 1 ? sample(data, base + srcBytes) : left;
            if (dstChannels == 1) {
                put((left + right) / 2);
            } else {
                put(left);
                put(right);
            }
        }
        // Keeps the overshoot for the next write: with step 3 and 10 frames, positions 0, 3, 6 and
        // 9 are taken, the loop ends at 12, and the next write starts at its frame 2.
        srcPosition -= frames;
    }

    /** The next sampleCount frames, or null while fewer are queued. */
    public synchronized byte[] read(int sampleCount) {
        int length = sampleCount * dstChannels * dstBytes;
        if (queue.size() < length) {
            return null;
        }
        byte[] all = queue.toByteArray();
        byte[] out = new byte[length];
        System.arraycopy(all, 0, out, 0, length);
        queue.reset();
        queue.write(all, length, all.length - length);
        framesRead += sampleCount;
        if (listener != null) {
            // Time comes from the running frame count, so 480-frame reads at 48000 Hz advance it
            // by 10 ms each.
            listener.onAudioRead(framesRead * 1000 / dstRate);
        }
        return out;
    }

    public synchronized void release() {
        queue.reset();
    }

    private int sample(byte[] data, int offset) {
        if (srcBytes == 1) {
            // 8-bit samples are unsigned around 128, and the shift scales them to the 16-bit
            // range: 200 becomes 72 << 8 = 18432, and put turns that back into 200.
            return ((data[offset] & 0xff) - 128) << 8;
        }
        return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
    }

    private void put(int sample) {
        if (dstBytes == 1) {
            queue.write((sample >> 8) + 128);
        } else {
            queue.write(sample & 0xff);
            queue.write((sample >> 8) & 0xff);
        }
    }
}
