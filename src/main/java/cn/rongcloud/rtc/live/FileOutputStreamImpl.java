/*
 * Publishes a media file. The file's audio is decoded to PCM, which is both played locally through
 * an AudioTrack and queued in an AudioBufferStream. Microphone buffer callbacks pull from that
 * queue to mix into, or replace, the outgoing mic audio. Video frames come from AudioFileSource
 * and are paced against lastAudioTime, the time of the last audio read. State goes from NONE to
 * START in the constructor, to RENDERING in start(), and to END via stopOutput. If the decoder
 * cannot be prepared, a thread ticking every 10 ms supplies the clock instead.
 */
package cn.rongcloud.rtc.live;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Build;

import cn.rongcloud.rtc.api.callback.IRCRTCOnStreamSendListener;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.media.AudioFileDecoder;
import cn.rongcloud.rtc.media.AudioFileSource;
import cn.rongcloud.rtc.media.FrameSyncListener;
import cn.rongcloud.rtc.media.StopListener;
import cn.rongcloud.rtc.utils.AudioBufferStream;
import cn.rongcloud.rtc.utils.AudioUtil;
import cn.rongcloud.rtc.utils.TimeCorrector;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FileOutputStreamImpl extends BaseOutputStream2
    implements RCRTCFileVideoOutputStream, FrameSyncListener, StopListener, OnAudioBufferAvailableListener {
    private String filePath;
    private boolean replaceAudio = false;
    /**
     * Video pacing clock. It is written by the buffer stream's read listener or by the ticker
     * thread and read on the video thread, hence volatile.
     */
    private volatile long lastAudioTime;

    private static final int STATE_NONE = 0;
    private static final int STATE_START = 1;
    private static final int STATE_RENDERING = 2;
    private static final int STATE_END = 3;

    private volatile int state = STATE_NONE;
    private boolean playbackEnabled = true;

    private MicAudioOutputStream streamManager;
    private AudioFileDecoder decoder;
    private AudioFileSource audioSource;
    private AudioTrack audioTrack;
    private volatile AudioBufferStream bufferStream;
    private IRCRTCOnStreamSendListener sendListener;

    public FileOutputStreamImpl(
            Context context,
            String videoPath,
            boolean replace,
            boolean playback,
            String tag,
            String streamId,
            AudioOutputConfig config,
            MicAudioOutputStream manager) {
        super(tag, streamId);
        this.filePath = videoPath;
        this.replaceAudio = replace;
        this.playbackEnabled = playback;
        this.streamManager = manager;
        // Runs in the constructor, before any send listener can be set, so a decoder failure here
        // only leaves decoder null without notifying anyone.
        init(context, replace, config);
    }

    private void notifyFailed() {
        if (sendListener != null) {
            sendListener.onFailed();
        }
    }

    private void startOutput() {
        // Output starts only from START; calling start again, or after stop, reports failure
        // instead.
        if (state != STATE_START) {
            notifyFailed();
            return;
        }
        state = STATE_RENDERING;
        if (audioSource != null) {
            audioSource.start();
        }

        if (decoder != null) {
            decoder.start();
        } else {
            // without an audio decoder, advance the clock every 10 ms
            new Thread() {
                @Override
                public void run() {
                    TimeCorrector corrector = new TimeCorrector(10);
                    while (!Thread.interrupted()) {
                        if (state != STATE_RENDERING) {
                            break;
                        }
                        // The interval time becomes the video clock in place of decoded audio
                        // time.
                        lastAudioTime = corrector.waitToNextInterval();
                    }
                }
            }.start();
        }
        if (sendListener != null) {
            sendListener.onStart(this);
        }
    }

    /**
     * Synchronized, plus the early return, so teardown runs once even when stop, release, onPcmEnd
     * and onVideoEnd all call it.
     */
    private synchronized void stopOutput() {
        if (state == STATE_END || state == STATE_NONE) {
            return;
        }
        state = STATE_END;
        if (sendListener != null) {
            sendListener.onComplete(this);
            // Cleared so onComplete fires only once.
            sendListener = null;
        }
        // Detached from the mic stream before the buffer stream is released, so no more mix
        // callbacks request data.
        streamManager.removeAudioBufferListener(this);
        if (audioSource != null) {
            audioSource.stop();
            audioSource = null;
        }
        if (decoder != null) {
            decoder.stop();
            decoder = null;
        }
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.release();
        }
        if (bufferStream != null) {
            // Released under the stream's lock; onAudioBuffer reads under the same lock and checks
            // identity first, so it never reads a released stream.
            synchronized (bufferStream) {
                bufferStream.release();
                bufferStream = null;
            }
        }
    }

    @Override
    public synchronized void stop() {
        super.stop();
        stopOutput();
    }

    @Override
    public void onVideoEnd() {
        // When a decoder exists, the end of PCM ends output, so the end of video alone is ignored.
        if (decoder == null) {
            stopOutput();
        }
    }

    @Override
    public void onAudioBuffer(
            ByteBuffer audioBuffer, int bytesRead, int sampleRate, int channels, int format) {
        AudioBufferStream stream = bufferStream;
        if (stream == null) {
            return;
        }
        // The request is a sample count per channel for 16-bit audio. For example, 1920 bytes in
        // stereo gives 1920 / (2 * 2) = 480.
        int requestPcmLen = bytesRead / (channels * 2);
        byte[] pcmData;
        synchronized (stream) {
            // stopOutput may have nulled the field between the unlocked read and taking the lock,
            // so the identity is checked again.
            if (bufferStream != stream) {
                return;
            }
            pcmData = stream.read(requestPcmLen);
        }
        if (pcmData == null) {
            return;
        }
        // Replace mode clears the mic buffer and writes the file PCM into it; otherwise the file
        // PCM is mixed in as 16-bit samples.
        if (replaceAudio) {
            ((Buffer) audioBuffer).clear();
            audioBuffer.put(pcmData);
        } else {
            AudioUtil.mixAsShort(pcmData, audioBuffer);
        }
    }

    @Override
    public void onPcm(byte[] data, long timestamp) {
        AudioBufferStream stream = bufferStream;
        if (stream != null) {
            stream.write(data);
        }
        if (audioTrack != null && playbackEnabled) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and later the write does not block, so local playback does not
                    // stall the decoder; older APIs use the blocking write.
                    audioTrack.write(ByteBuffer.wrap(data), data.length, AudioTrack.WRITE_NON_BLOCKING);
                } else {
                    audioTrack.write(data, 0, data.length);
                }
            } catch (IllegalStateException e) {
                // the track cannot play; the data is dropped
            }
        }
    }

    @Override
    public void onPcmEnd() {
        stopOutput();
    }

    @Override
    public void release() {
        stopOutput();
        super.release();
    }

    @Override
    public void setOnSendListener(IRCRTCOnStreamSendListener listener) {
        this.sendListener = listener;
    }

    private void init(Context context, boolean replaceAudio, AudioOutputConfig config) {
        this.replaceAudio = replaceAudio;
        // 初始化文件音频解码器
        initDecoder(context, config);
        initAudioSource(context);
        // Set even when decoder preparation failed; output then depends on the audio source and
        // the ticker thread.
        state = STATE_START;
    }

    private void initAudioSource(Context context) {
        audioSource = AudioFileSource.create();
        audioSource.setDataSource(filePath, context);
        audioSource.setListener(this);
    }

    private void initDecoder(Context context, AudioOutputConfig config) {
        AudioFileDecoder decoder = new AudioFileDecoder();
        // On failure, decoder, bufferStream and audioTrack stay null, and no mic listener is
        // added.
        boolean isAllocate = decoder.prepare(filePath, context);
        if (!isAllocate) {
            notifyFailed();
            return;
        }
        //混音时，解码器读取的是16bit的音频宽度
        AudioBufferStream bufferStream =
                new AudioBufferStream(
                        decoder.getSampleRate(),
                        decoder.getChannelCount(),
                        decoder.getBytesPerSample(),
                        config.getSampleRate(),
                        config.isStereo() ? 2 : 1,
                        2);
        bufferStream.setOnAudioReadListener(
                new AudioBufferStream.OnAudioReadListener() {
                    @Override
                    public void onAudioRead(long time) {
                        // Each read from the buffer advances the video clock to the time of the
                        // audio just consumed.
                        lastAudioTime = time;
                    }
                });
        // 混音输出
        streamManager.addAudioBufferListener(this);
        decoder.setListener(this);
        this.decoder = decoder;
        this.bufferStream = bufferStream;
        this.audioTrack =
                AudioUtil.createAudioTrack(this.decoder.getFormat(), 0);
    }

    @Override
    public void onVideoFrame(byte[] data, int length, int width, int height, long pts) {
        try {
            if (state == STATE_END) {
                return;
            }
            // Distance is in milliseconds, as passed to Thread.sleep. For example, pts 1000
            // against audio 990 renders now; against 1040 the frame is dropped; against 900 it
            // sleeps 100 ms, then renders.
            long distance = pts - lastAudioTime;
            // 在误差允许的范围内直接渲染
            if (distance >= -25L
                    && distance <= 25L) {
                writeYuvData(data, length, width, height);
            } else if (distance < -25L) {
                // 视频落后于音频，直接丢弃
                return;
            } else {
                // 视频超前，等待后再渲染
                Thread.sleep(distance);
                writeYuvData(data, length, width, height);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so the calling thread can see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public synchronized void start() {
        super.start();
        startOutput();
    }
}
