/*
 * Checks that a media file can be published into a room as an output stream, using Robolectric and
 * the RtcEnv rule to join rooms and wait on async work. The shared `listener` appends each
 * send-lifecycle callback to `life`, so both tests can assert the exact callback order after
 * publishing. The first test feeds a WAV file and watches the microphone stream's audio buffers.
 * The second feeds a three-frame Y4M clip and inspects the NV21 frames that reach the video
 * track's sink.
 */
package cn.rongcloud.rtc.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.callback.IRCRTCOnStreamSendListener;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.VideoTrack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A media file streamed into the room: its audio replaces the microphone's, its video is sent in time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileStreamTest {
    @Rule
    public final RtcEnv env = new RtcEnv();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callbacks arrive on engine threads while the test thread polls, so this is a copy-on-write
     * list; each entry is one of "start", "complete" or "failed".
     */
    private final List<String> life = new CopyOnWriteArrayList<>();

    /**
     * Set on each file stream before it is published, so the first lifecycle callback is already
     * recorded.
     */
    private final IRCRTCOnStreamSendListener listener = new IRCRTCOnStreamSendListener() {
        @Override
        public void onStart(RCRTCFileVideoOutputStream stream) {
            life.add("start");
        }

        @Override
        public void onComplete(RCRTCFileVideoOutputStream stream) {
            life.add("complete");
        }

        @Override
        public void onFailed() {
            life.add("failed");
        }
    };

    /**
     * Files live under the TemporaryFolder rule, so each test gets fresh paths that are removed
     * afterwards.
     */
    private File write(String name, byte[] data) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** 0.2 s of a steady 3000, 48 kHz mono 16-bit. */
    private byte[] wave() {
        int samples = 9600;
        // A canonical 44-byte WAV header followed by 9600 samples of 2 bytes each, which is 19200
        // data bytes.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + 19200 and the fmt chunk is 16 bytes long, with PCM format 1 and 1
        // channel. The byte rate is 48000 × 2 = 96000 and the block align is 2 bytes per 16-bit
        // frame; the data chunk length closes the header.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(48000).putInt(96000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) 3000);
        }
        return wav.array();
    }

    @Test
    public void fileAudioReplacesTheMicrophoneUntilItEnds() throws IOException {
        RCRTCLocalUser me = env.join("r1", RCRTCRoomType.MEETING).getLocalUser();
        // The cast holds only if the room's default audio stream is this package's
        // MicAudioOutputStream.
        MicAudioOutputStream mic = (MicAudioOutputStream) me.getDefaultAudioStream();
        RCRTCFileVideoOutputStream file = RCRTCEngine.getInstance().createFileVideoOutputStream(
                write("song.wav", wave()).getPath(), true, false, "song");
        file.setOnSendListener(listener);
        List<Short> sent = new CopyOnWriteArrayList<>();
        // Only the first little-endian sample of each buffer is kept; seeing 3000 there shows the
        // file's samples, not the microphone's, went out on the mic stream.
        mic.addAudioBufferListener((buffer, length, rate, channels, format) ->
                sent.add(buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).getShort(0)));

        RtcEnv.Done published = new RtcEnv.Done();
        // Mic and file are published together, so the file's audio must displace the mic's audio
        // in the same publish.
        me.publishStreams(java.util.Arrays.asList(mic, file), published);
        published.get();

        RtcEnv.await(() -> sent.contains((short) 3000));
        RtcEnv.await(() -> life.contains("complete"));
        // Comparing the whole list also proves that onFailed never fired and that each callback
        // ran exactly once.
        assertEquals("[start, complete]", life.toString());
    }

    @Test
    public void videoFramesAreSentInTime() throws IOException {
        ByteArrayOutputStream y4m = new ByteArrayOutputStream();
        // A 4×2 frame at 2 frames per second in 4:2:0 chroma gives an 8-byte Y plane and
        // 1-byte-per-pixel U and V planes of 2 bytes each.
        y4m.write("YUV4MPEG2 W4 H2 F2:1 C420\n".getBytes(StandardCharsets.US_ASCII));
        for (int frame = 0; frame < 3; frame++) {
            y4m.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
            // Each frame is 8 Y bytes, then U = {10+frame, 20+frame}, then V = {30, 40}. NV21 puts
            // V before U, so frame 1 becomes Y…, 30, 11, 40, 21 and frame 2 becomes Y…, 30, 12,
            // 40, 22.
            y4m.write(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, (byte) (10 + frame), (byte) (20 + frame), 30, 40});
        }
        RCRTCLocalUser me = env.join("r1", RCRTCRoomType.MEETING).getLocalUser();
        RCRTCFileVideoOutputStream file = RCRTCEngine.getInstance().createFileVideoOutputStream(
                write("clip.y4m", y4m.toByteArray()).getPath(), false, false, "clip");
        file.setOnSendListener(listener);
        List<byte[]> frames = new CopyOnWriteArrayList<>();
        ((VideoTrack) file.getTrack()).addSink(frame -> frames.add(((NV21Buffer) frame.getBuffer()).getData()));

        RtcEnv.Done published = new RtcEnv.Done();
        me.publishStream(file, published);
        published.get();

        RtcEnv.await(() -> life.contains("complete"));
        // frames 500 ms apart: each waits for its time and is sent; only one more than 25 ms late is
        // dropped, which a slow machine may do to the first (due at once)
        int sent = frames.size();
        assertTrue(sent >= 2);
        // NV21: the Y plane, then V and U interleaved
        assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, 30, 11, 40, 21}, frames.get(sent - 2));
        // The last two sink frames are checked because a late first frame may be dropped, which
        // leaves either two or three entries.
        assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, 30, 12, 40, 22}, frames.get(sent - 1));
    }
}
