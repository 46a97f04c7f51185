/*
 * Checks the local camera and microphone streams on Robolectric devices. devices registers a back
 * camera with id 0 and a front camera with id 1 and sets a steady microphone before each test. The
 * camera test needs no room: it takes the engine's default video stream and follows the preview's
 * scaleX, -1 when mirrored for the front camera. The publish tests check that switching the camera
 * off or disabling the microphone is announced to u2, and that the microphone's volume and mute
 * change the samples the audio buffer listener sees.
 */
package cn.rongcloud.rtc.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Camera;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoTrack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The camera: start, mirror, switch, frame processing, stop; the microphone: volume and mute. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraMicTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    @Before
    public void devices() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // The microphone gives steady samples, so the first sample of each buffer can be compared
        // with fixed values below.
        RtcEnv.steadyMicrophone();
    }

    @Test
    public void cameraStartsMirrorsSwitchesProcessesFramesAndStops() {
        CameraOutputStreamImpl camera = (CameraOutputStreamImpl) RCRTCEngine.getInstance().getDefaultVideoStream();
        RCRTCVideoView preview = new RCRTCVideoView(env.app);
        camera.setVideoView(preview);

        RtcEnv.Data<Boolean> started = new RtcEnv.Data<>();
        camera.startCamera(started);
        // startCamera reports whether the front camera was opened; it is, and the preview mirrors
        // to scaleX -1.
        assertTrue("front camera", started.get());
        assertTrue(camera.isCameraOpen());
        RtcEnv.await(() -> preview.getScaleX() == -1f);

        List<Boolean> switched = new CopyOnWriteArrayList<>();
        camera.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFront) {
                switched.add(isFront);
            }

            @Override
            public void onCameraSwitchError(String error) {
            }
        });
        // Switching reports the back camera; the preview goes back to scaleX 1.
        RtcEnv.await(() -> switched.size() == 1 && preview.getScaleX() == 1f);
        assertFalse(switched.get(0));
        assertFalse(camera.isFrontCamera());

        byte[] replaced = {9, 9, 9, 9, 9, 9};
        // The frame listener replaces each captured frame's data before it goes on to the track.
        camera.setVideoFrameListener(frame -> {
            frame.setData(replaced);
            return frame;
        });
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        ((VideoTrack) camera.getTrack()).addSink(frame -> sent.add(((NV21Buffer) frame.getBuffer()).getData()));
        // Captured frames are passed straight to onFrameCaptured, and the sink's copy is read
        // right after, so the listener's data must have arrived by then.
        camera.onFrameCaptured(new VideoFrame(new NV21Buffer(new byte[6], 2, 2, null), 0, 1));
        assertArrayEquals(replaced, sent.get(0));

        camera.stopCamera();
        assertFalse(camera.isCameraOpen());
    }

    @Test
    public void closedCameraAndDisabledMicrophoneAreAnnounced() throws Exception {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = RtcEnv.publishDefaults(env.join("r1", RCRTCRoomType.MEETING));

        // stopCamera runs first, so the first ModifyResource is the video (mediaType 1, state 0)
        // and the second the audio (mediaType 0).
        me.getDefaultVideoStream().stopCamera();
        me.getDefaultAudioStream().setMicrophoneDisable(true);

        RtcEnv.await(() -> u2.messages("RCRTC:ModifyResource").size() == 2);
        JSONObject video = new JSONObject(u2.messages("RCRTC:ModifyResource").get(0)).getJSONArray("uris").getJSONObject(0);
        assertEquals(1, video.getInt("mediaType"));
        assertEquals(0, video.getInt("state"));
        assertTrue(u2.messages("RCRTC:ModifyResource").get(1).contains("\"mediaType\":0,"));
    }

    @Test
    public void microphoneVolumeAndMuteReachTheCapturedAudio() {
        RCRTCLocalUser me = env.join("r1", RCRTCRoomType.MEETING).getLocalUser();
        RCRTCMicOutputStream mic = me.getDefaultAudioStream();
        List<Short> samples = new CopyOnWriteArrayList<>();
        ((MicAudioOutputStream) mic).addAudioBufferListener((buffer, length, rate, channels, format) ->
                samples.add(buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).getShort(0)));
        RtcEnv.Done published = new RtcEnv.Done();
        // Publishing the microphone starts capture; the steady source first shows up as a sample
        // of 1000.
        me.publishStream(mic, published);
        published.get();
        RtcEnv.await(() -> samples.contains((short) 1000));

        // Volume 50 makes the same source come out as 100.
        mic.adjustRecordingVolume(50);
        assertEquals(50, mic.getRecordingVolume());
        RtcEnv.await(() -> samples.get(samples.size() - 1) == 100);

        mic.setMicrophoneDisable(true);
        assertTrue(mic.isMicrophoneDisable());
        // Disabling the microphone zeroes the samples.
        RtcEnv.await(() -> samples.get(samples.size() - 1) == 0);
        mic.setMicrophoneDisable(false);
        // Enabling it again restores 100, so the volume set before the mute still applies.
        RtcEnv.await(() -> samples.get(samples.size() - 1) == 100);
    }
}
