/*
 * Robolectric tests of the engine's peer connection with frame crypto on for audio and video. They
 * check that encryptors exist per sent track and decryptors per subscribed remote track until
 * unsubscribe or leave, that connected ICE yields status reports with send bitrates, that failed
 * ICE reaches the app's event listener as RongRTCCodeIceConnectionFailed, and that a closed
 * RTCConnectionHolder refuses to answer.
 */
package cn.rongcloud.rtc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CapturerObserver;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.PeerConnectionFactory;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.crypto.FrameDecryptorManager;
import cn.rongcloud.rtc.crypto.FrameEncryptorManager;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtcserver.RtcServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The connection: frame encryption per track, ICE results and the statistics they start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionTest {
    /**
     * Both crypto flags on, so each track the engine creates is expected to get a frame encryptor
     * or decryptor.
     */
    @Rule
    public final RtcEnv env = new RtcEnv(new AudioOutputConfig().setAudioCryptoEnabled(true).setVideoCryptoEnabled(true));

    @Test
    public void sentAndReceivedTracksGetFrameCryptoUntilTheyGo() {
        // The remote publishes before u1 joins, so its stream is already listed when the room is
        // joined.
        new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING).publish("RongCloudRTC", false);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = RtcEnv.publishDefaults(room);
        // Encryptors are looked up by local track id, one for the audio track and one for the
        // video track.
        assertNotNull(FrameEncryptorManager.getInstance().getEncryptor(me.getDefaultAudioStream().getTrack().id()));
        assertNotNull(FrameEncryptorManager.getInstance().getEncryptor(me.getDefaultVideoStream().getTrack().id()));

        RCRTCInputStream video = room.getRemoteUser("u2").getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        RtcEnv.Done subscribed = new RtcEnv.Done();
        me.subscribeStream(video, subscribed);
        subscribed.get();
        // Decryptors are keyed by remote user, tag and media type joined with underscores, here
        // u2, RongCloudRTC and video.
        assertNotNull(FrameDecryptorManager.getInstance().getDecryptor("u2_RongCloudRTC_video"));

        RtcEnv.Done unsubscribed = new RtcEnv.Done();
        me.unsubscribeStream(video, unsubscribed);
        unsubscribed.get();
        // Unsubscribing is expected to drop the decryptor by the time its callback has come.
        assertNull(FrameDecryptorManager.getInstance().getDecryptor("u2_RongCloudRTC_video"));
        RtcEnv.Done left = new RtcEnv.Done();
        RCRTCEngine.getInstance().leaveRoom(left);
        left.get();
        // the connection (and its senders' encryptors) closes on the task queue, after the callback
        String videoTrack = me.getDefaultVideoStream().getTrack().id();
        // Polls with the main looper running instead of asserting at once.
        RtcEnv.await(() -> FrameEncryptorManager.getInstance().getEncryptor(videoTrack) == null);
    }

    @Test
    public void connectedIceStartsTheStatistics() {
        List<StatusReport> reports = new CopyOnWriteArrayList<>();
        // Registered before joining so no report is missed.
        RCRTCEngine.getInstance().registerStatusReportListener(new IRCRTCStatusReportListener() {
            @Override
            public void onConnectionStats(StatusReport report) {
                reports.add(report);
            }
        });
        RCRTCLocalUser me = RtcEnv.publishDefaults(env.join("r1", RCRTCRoomType.MEETING));
        String videoTrack = me.getDefaultVideoStream().getTrack().id();
        // The default video stream also takes frames directly as a CapturerObserver, so the test
        // can feed frames without a camera.
        CapturerObserver camera = (CapturerObserver) me.getDefaultVideoStream();

        // An NV21 picture needs width × height × 3 / 2 bytes: 320 × 240 × 3 / 2 = 115200, all
        // zero.
        byte[] picture = new byte[320 * 240 * 3 / 2];
        RtcEnv.await(() -> {
            // A frame is fed on every poll, so video keeps flowing until a report shows this track
            // sending at a positive bitrate.
            camera.onFrameCaptured(new VideoFrame(new NV21Buffer(picture, 320, 240, null), 0, System.nanoTime()));
            return !reports.isEmpty() && reports.get(reports.size() - 1).statusVideoSends.containsKey(videoTrack)
                    && reports.get(reports.size() - 1).statusVideoSends.get(videoTrack).bitRate > 0;
        });
        StatusReport last = reports.get(reports.size() - 1);
        assertTrue(last.statusAudioSends.containsKey(me.getDefaultAudioStream().getTrack().id()));
        // The total send bitrate is expected to be at least the video track's own bitrate.
        assertTrue(last.bitRateSend >= last.statusVideoSends.get(videoTrack).bitRate);
    }

    @Test
    public void failedIceIsReportedToTheApp() {
        // Set before joining so the connection made for publishing meets the ICE failure.
        RtcServer.get().failIce();
        List<RTCErrorCode> errors = new CopyOnWriteArrayList<>();
        RCRTCEngine.getInstance().registerEventListener(new IRCRTCEngineEventListener() {
            @Override
            public void onError(RTCErrorCode errorCode) {
                errors.add(errorCode);
            }
        });

        RtcEnv.publishDefaults(env.join("r1", RCRTCRoomType.MEETING));

        RtcEnv.await(() -> errors.contains(RTCErrorCode.RongRTCCodeIceConnectionFailed));
    }

    @Test
    public void answerOnAClosedConnectionFailsAsClosed() {
        // Built directly, outside any room, with a factory given null, so the holder can be closed
        // and called without the engine's join flow.
        RTCConnectionHolder holder = new RTCConnectionHolder(new StreamStore(new PeerConnectionFactory(null)),
                new AudioOutputConfig(), new ConnectionListener() {
                    @Override
                    public void onIceConnected() {
                    }

                    @Override
                    public void onIceFailed() {
                    }

                    @Override
                    public void onIceCandidate(IceCandidate candidate) {
                    }

                    @Override
                    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
                    }

                    @Override
                    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
                    }

                    @Override
                    public void onRemoveStream(MediaStream stream) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
        holder.close();

        // createAnswer after close is expected to return an error result with
        // RongRTCCodeRTCConnectionIsNull rather than throw.
        assertEquals(RTCErrorCode.RongRTCCodeRTCConnectionIsNull, holder.createAnswer("r1").getErrorCode());
    }
}
