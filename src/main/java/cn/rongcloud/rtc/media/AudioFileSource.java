/*
 * Streams the frames of a YUV4MPEG2 file on its own thread. start opens the path given to
 * setDataSource and checks the header line. frames then takes width, height and frame rate from
 * that header and reads one FRAME line and one I420 picture per step, converting each picture to
 * NV21 and handing it to the listener with a pts. The run ends with onVideoEnd, unless stop
 * cleared the thread. A read error instead calls stop on a listener that is also a StopListener
 * and sends no end. setDataSource and setListener must come before start.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;

import cn.rongcloud.rtc.utils.FinLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the video frames of a media file (a YUV4MPEG2 file of 4:2:0 frames) and hands each on as
 * NV21 with its time in ms; the receiver paces them. A file without video ends at once.
 */
public class AudioFileSource {
    private String path;
    private FrameSyncListener listener;
    private volatile Thread thread;

    public static AudioFileSource create() {
        return new AudioFileSource();
    }

    /**
     * Only the path is kept; start's thread opens the file.
     */
    public void setDataSource(String path, Context context) {
        this.path = path;
    }

    public void setListener(FrameSyncListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread("AudioFileSource") {
            @Override
            public void run() {
                try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
                    String header = line(in);
                    if (header.startsWith("YUV4MPEG2 ")) {
                        frames(in, header, this);
                    }
                } catch (IOException e) {
                    FinLog.e("AudioFileSource", "read failed: " + e.getMessage());
                    // A truncated last picture also ends here, because readFully throws
                    // EOFException.
                    if (listener instanceof StopListener) {
                        ((StopListener) listener).stop();
                    }
                    return;
                }
                if (thread == this) {
                    listener.onVideoEnd();
                }
            }
        };
        thread.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private void frames(DataInputStream in, String header, Thread self) throws IOException {
        int width = 0;
        int height = 0;
        // 25:1 is the rate used when the header has no F field.
        int rateNum = 25;
        int rateDen = 1;
        // Fields are split on single spaces. The leading YUV4MPEG2 word and any other tags match
        // none of W, H or F and are ignored.
        for (String field : header.split(" ")) {
            if (field.startsWith("W")) {
                width = Integer.parseInt(field.substring(1));
            } else if (field.startsWith("H")) {
                height = Integer.parseInt(field.substring(1));
            } else if (field.startsWith("F")) {
                // F holds num:den, for example F30000:1001.
                String[] rate = field.substring(1).split(":");
                rateNum = Integer.parseInt(rate[0]);
                rateDen = Integer.parseInt(rate[1]);
            }
        }
        int ySize = width * height;
        // A 4:2:0 picture is the Y plane plus two quarter-size chroma planes: 640x480 gives 307200
        // + 2 × 76800 = 460800 bytes. The buffer is reused for every frame, while nv21 is new each
        // time.
        byte[] i420 = new byte[ySize * 3 / 2];
        // Loops until stop clears the thread or a line is not a FRAME header, which includes the
        // empty string at end of file.
        for (long index = 0; thread == self; index++) {
            String frame = line(in);
            if (!frame.startsWith("FRAME")) {
                return;
            }
            in.readFully(i420);
            // NV21: the Y plane, then V and U interleaved
            byte[] nv21 = new byte[i420.length];
            System.arraycopy(i420, 0, nv21, 0, ySize);
            // I420 keeps U at ySize and V at ySize + quarter; each pass writes one V byte and then
            // one U byte.
            int quarter = ySize / 4;
            for (int i = 0; i < quarter; i++) {
                nv21[ySize + 2 * i] = i420[ySize + quarter + i];
                nv21[ySize + 2 * i + 1] = i420[ySize + i];
            }
            // pts in ms, in integer arithmetic: at F30000:1001, frame 3 gives 3 × 1000 × 1001 /
            // 30000 = 100.
            listener.onVideoFrame(nv21, nv21.length, width, height, index * 1000 * rateDen / rateNum);
        }
    }

    /** A line up to '\n'; empty at the end of the file. */
    private static String line(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // Bytes are cast to chars one by one, so only single-byte text reads as written. The
        // trailing '\n' is dropped.
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            line.append((char) c);
        }
        return line.toString();
    }
}
