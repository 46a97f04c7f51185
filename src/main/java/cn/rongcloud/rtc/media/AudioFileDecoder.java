/*
 * Reads a WAVE file in two passes. prepare walks the RIFF chunks to take the fmt values and the
 * data chunk's length. start then opens the file again on its own thread, skips to the data chunk
 * and streams its bytes to the listener. prepare must succeed and setListener must be called
 * before start, because the thread uses the fields prepare filled and calls the listener directly.
 * onPcmEnd follows the last piece unless stop cleared the thread first. start does nothing while a
 * thread exists.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.media.MediaFormat;

import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.TimeCorrector;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the PCM audio of a media file (a WAVE file: 8 or 16-bit PCM) and hands it on in 10 ms
 * pieces at playing speed, each with its time in ms, then tells the end.
 */
public class AudioFileDecoder {
    /**
     * Kept by prepare and reopened by the read thread.
     */
    private String path;
    private int sampleRate;
    private int channels;
    /**
     * Bytes per sample of one channel: 1 or 2 after a successful prepare.
     */
    private int bytesPerSample;
    /**
     * Size of the data chunk in bytes, as an unsigned 32-bit value; the read loop stops there.
     */
    private long dataLength;
    private FrameSyncListener listener;
    /**
     * The running read thread. stop clears it, and both the loop and the end callback check that
     * it still names their own thread.
     */
    private volatile Thread thread;

    /** Reads the file's format; false when it holds no PCM audio that this decoder reads. */
    public boolean prepare(String path, Context context) {
        this.path = path;
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            // The RIFF header is a tag, a 4-byte size that is not used, then WAVE: 12 bytes, the
            // same ones skipToData skips.
            if (!"RIFF".equals(tag(in))) {
                return false;
            }
            readIntLe(in);
            if (!"WAVE".equals(tag(in))) {
                return false;
            }
            // Walks chunks until it reaches data. A file that ends first makes tag or readIntLe
            // throw EOFException, which lands in the catch and returns false.
            while (true) {
                String chunk = tag(in);
                // Masked so that a size above Integer.MAX_VALUE stays positive.
                long size = readIntLe(in) & 0xffffffffL;
                if ("fmt ".equals(chunk)) {
                    int format = readShortLe(in);
                    channels = readShortLe(in);
                    sampleRate = readIntLe(in);
                    // Skips the byte rate (4 bytes) and block align (2 bytes) to reach bits per
                    // sample. With the 8 bytes read before, this consumes 16 bytes of the chunk;
                    // any longer fmt chunk has its rest skipped next. For example, 16 bits give
                    // bytesPerSample 2.
                    in.skipBytes(6);
                    bytesPerSample = readShortLe(in) / 8;
                    in.skipBytes((int) size - 16);
                    // Only format 1 (integer PCM), 8 or 16 bits, mono or stereo passes.
                    if (format != 1 || (bytesPerSample != 1 && bytesPerSample != 2) || channels < 1 || channels > 2) {
                        return false;
                    }
                } else if ("data".equals(chunk)) {
                    dataLength = size;
                    // Stops at the data chunk without reading it. A data chunk seen before any fmt
                    // chunk leaves sampleRate at 0 and fails here.
                    return sampleRate > 0;
                } else {
                    in.skipBytes((int) size);
                }
            }
        } catch (IOException e) {
            FinLog.i("AudioFileDecoder", "no PCM audio in " + path + ": " + e.getMessage());
            return false;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channels;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }

    /**
     * Raw PCM format carrying only the rate and channel count; the sample width comes from
     * getBytesPerSample.
     */
    public MediaFormat getFormat() {
        return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, sampleRate, channels);
    }

    public void setListener(FrameSyncListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread("AudioFileDecoder") {
            @Override
            public void run() {
                // Sizes for 48000 Hz stereo 16-bit: a frame is 4 bytes, and a piece is 480 samples
                // × 4 = 1920 bytes, which is 10 ms.
                int frame = channels * bytesPerSample;
                byte[] piece = new byte[sampleRate / 100 * frame];
                TimeCorrector clock = new TimeCorrector(10);
                long done = 0;
                try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                    skipToData(in);
                    while (thread == this && done < dataLength) {
                        // The last piece can be short; it is then cut to n bytes.
                        int n = (int) Math.min(piece.length, dataLength - done);
                        in.readFully(piece, 0, n);
                        // A fresh array every time, so the listener can keep it while piece is
                        // refilled.
                        byte[] data = n == piece.length ? piece.clone() : java.util.Arrays.copyOf(piece, n);
                        // Time in ms of the piece's first sample. After one 1920-byte piece at
                        // 48000 Hz stereo 16-bit, done / 4 = 480 samples, and 480 × 1000 / 48000 =
                        // 10.
                        listener.onPcm(data, done / frame * 1000 / sampleRate);
                        done += n;
                        // waitToNextInterval on the 10 ms TimeCorrector is the step that spaces
                        // one piece from the next.
                        clock.waitToNextInterval();
                    }
                } catch (IOException e) {
                    FinLog.e("AudioFileDecoder", "read failed: " + e.getMessage());
                }
                // Skipped after stop, so a stopped decoder reports no end. A read error while the
                // thread is still current does report the end.
                if (thread == this) {
                    listener.onPcmEnd();
                }
            }
        };
        thread.start();
    }

    /**
     * Clears the field before interrupting, so the running loop sees at its next check that it is
     * no longer current.
     */
    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    /**
     * Expects the stream at the start of the file; the 12 skipped bytes are the RIFF header that
     * prepare checked.
     */
    private static void skipToData(DataInputStream in) throws IOException {
        in.skipBytes(12);
        while (true) {
            String chunk = tag(in);
            int size = readIntLe(in);
            if ("data".equals(chunk)) {
                return;
            }
            in.skipBytes(size);
        }
    }

    /**
     * Any read of fewer than 4 bytes throws EOFException, which ends the chunk walks above.
     */
    private static String tag(InputStream in) throws IOException {
        byte[] bytes = new byte[4];
        if (in.read(bytes) != 4) {
            throw new EOFException();
        }
        return new String(bytes, "US-ASCII");
    }

    /**
     * WAVE numbers are little-endian while DataInputStream reads big-endian, hence the byte
     * reversal.
     */
    private static int readIntLe(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    /**
     * Masked to 0..65535 so that 16-bit fields read as unsigned.
     */
    private static int readShortLe(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }
}
