/*
 * Robolectric tests of the default microphone stream: how its audio config and scenario become the
 * audio source's constraint options and the AudioManager mode, and how an app data listener can
 * rewrite captured frames before they are sent on. Each test gets a fresh engine from RtcEnv;
 * options reads the live source options through casts to the engine's concrete track types.
 */
package cn.rongcloud.rtc.audio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.live.MicAudioOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The microphone's processing options, the audio scenario and the app's view of captured audio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioConfigTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    private static MediaConstraints options(RCRTCMicOutputStream mic) {
        return ((AudioTrack) mic.getTrack()).getAudioSource().getOptions();
    }

    @Test
    public void configurationBecomesTheSourceOptions() {
        RCRTCMicOutputStream mic = RCRTCEngine.getInstance().getDefaultAudioStream();

        // The asserted values pin what the engine produces for this builder call, such as
        // echo-cancel mode 1 turning on googEchoCancellation2 but not googDAEchoCancellation, and
        // these AGC arguments giving txAgcTargetDbov -31.
        mic.setAudioConfig(RCRTCAudioStreamConfig.Builder.create()
                .setEchoCancel(RCRTCParamsType.AECMode.AEC_MODE1, true)
                .setNoiseSuppression(RCRTCParamsType.NSMode.NS_MODE2, RCRTCParamsType.NSLevel.NS_HIGH)
                .enableAGC(true, -50, 9)
                .build());

        MediaConstraints options = options(mic);
        assertEquals("true", options.get("googEchoCancellation"));
        assertEquals("false", options.get("googDAEchoCancellation"));
        assertEquals("true", options.get("googEchoCancellation2"));
        assertEquals("true", options.get("googNoiseSuppression"));
        assertEquals("2", options.get("googNoiseSuppressionLevel"));
        assertEquals("-31", options.get("txAgcTargetDbov"));
    }

    @Test
    public void scenarioSetsPresetAndAudioMode() {
        RCRTCMicOutputStream mic = RCRTCEngine.getInstance().getDefaultAudioStream();
        AudioManager audioManager = (AudioManager) env.app.getSystemService(Context.AUDIO_SERVICE);

        // MUSIC is expected to give normal mode with automatic gain control off; DEFAULT gives
        // in-communication mode with it on.
        mic.changeAudioScenario(RCRTCParamsType.AudioScenario.MUSIC, null);
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        assertEquals("false", options(mic).get("googAutoGainControl"));

        mic.changeAudioScenario(RCRTCParamsType.AudioScenario.DEFAULT, null);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        // Setting DEFAULT a second time is expected to leave the mode unchanged.
        mic.changeAudioScenario(RCRTCParamsType.AudioScenario.DEFAULT, null);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertEquals("true", options(mic).get("googAutoGainControl"));
    }

    @Test
    public void appListenerSeesAndReplacesCapturedAudio() {
        // Every captured sample is 1000 before the listener sees it.
        RtcEnv.steadyMicrophone();
        RCRTCLocalUser me = env.join("r1", RCRTCRoomType.MEETING).getLocalUser();
        MicAudioOutputStream mic = (MicAudioOutputStream) me.getDefaultAudioStream();
        List<Integer> heard = new CopyOnWriteArrayList<>();
        mic.setAudioDataListener(frame -> {
            heard.add(frame.getSampleRate());
            // Clones the frame and replaces the first sample: bytes 0xd0 then 0x07 form the
            // little-endian short 0x07d0 = 2000, double the microphone's 1000.
            byte[] louder = frame.getBytes().clone();
            louder[0] = (byte) 0xd0;
            louder[1] = 0x07;
            return louder;
        });
        List<Short> sent = new CopyOnWriteArrayList<>();
        // Records the first sample of each buffer passed on; seeing 2000 there proves the
        // listener's returned bytes replaced the captured ones.
        mic.addAudioBufferListener((buffer, length, rate, channels, format) ->
                sent.add(buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).getShort(0)));

        RtcEnv.Done published = new RtcEnv.Done();
        me.publishStream(mic, published);
        published.get();

        // Waits with the main looper running until a rewritten frame arrives; the first frame the
        // listener saw is expected at 48000 Hz.
        RtcEnv.await(() -> sent.contains((short) 2000));
        assertEquals(48000, (int) heard.get(0));
    }
}
