package cn.rongcloud.rtc.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** 16-bit little-endian PCM helpers. */
public class AudioUtil {

    /** Scales every sample of the buffer (positions 0..limit) by factor, clipping at the range. */
    public static void adjustVolumeAsShort(ByteBuffer buffer, double factor) {
        if (factor == 1.0) {
            return;
        }
        ByteBuffer pcm = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i + 1 < buffer.limit(); i += 2) {
            pcm.putShort(i, clip(pcm.getShort(i) * factor));
        }
    }

    /** A volume 0..100 (100 = unchanged, higher amplifies) as a gain on a 40 dB scale; 0 is silence. */
    public static double linearToLog(int volume) {
        if (volume <= 0) {
            return 0;
        }
        return Math.pow(10, 2.0 * (volume - 100) / 100.0);
    }

    /** Adds the samples of pcm to those of the buffer (positions 0..limit), clipping at the range. */
    public static void mixAsShort(byte[] pcm, ByteBuffer buffer) {
        ByteBuffer into = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer from = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int length = Math.min(pcm.length, buffer.limit());
        for (int i = 0; i + 1 < length; i += 2) {
            into.putShort(i, clip(into.getShort(i) + (double) from.getShort(i)));
        }
    }

    /** A streaming player for decoded PCM of the given format (16-bit). */
    public static AudioTrack createAudioTrack(MediaFormat format, int sessionId) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int mask = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 2
                ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int size = Math.max(AudioTrack.getMinBufferSize(rate, mask, AudioFormat.ENCODING_PCM_16BIT), rate / 5);
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(rate).setChannelMask(mask)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                .setBufferSizeInBytes(size)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setSessionId(sessionId > 0 ? sessionId : AudioManager.AUDIO_SESSION_ID_GENERATE)
                .build();
        track.play();
        return track;
    }

    private static short clip(double value) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
    }
}
