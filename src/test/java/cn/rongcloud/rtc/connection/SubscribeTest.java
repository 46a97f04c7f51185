/*
 * Checks subscription to a remote member's streams. joinWithPublisher has u2 publish one audio and
 * one video resource tagged RongCloudRTC before the local join, so the room already lists u2's
 * streams, then registers a listener that appends track and first-frame events to the shared list.
 * Each test subscribes through the local user, waits on an RtcEnv.Done, then waits with
 * RtcEnv.await until the expected track id, subscribe state or event shows up. Track ids take the
 * form user, tag and kind, with _tiny for the small layer.
 */
package cn.rongcloud.rtc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCSubscribeState;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.live.InputStreamImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtcserver.RtcServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Subscribing remote streams: their tracks, the small and normal layer, the view that shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    /**
     * A concurrent list, so appends from listener callbacks and reads inside await conditions need
     * no locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private static RCRTCLocalUser me() {
        // Looks up the current local user through the engine, so the helper works only while a
        // room is joined.
        return RCRTCEngine.getInstance().getRoom().getLocalUser();
    }

    /**
     * tiny decides whether u2 publishes the small video layer as well; the switching test needs
     * it.
     */
    private RCRTCRemoteUser joinWithPublisher(boolean tiny) {
        // u2 publishes first, so its resources are part of the room state the join returns.
        new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING).publish("RongCloudRTC", tiny);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        // The listener is added after the join, so only events that come after it are recorded.
        room.registerRoomListener(new IRCRTCRoomEventsListener() {
            @Override
            public void onVideoTrackAdd(String userId, String tag) {
                events.add("track " + userId + " " + tag);
            }

            @Override
            public void onFirstRemoteVideoFrame(String userId, String tag) {
                events.add("frame " + userId + " " + tag);
            }
        });
        return room.getRemoteUser("u2");
    }

    @Test
    public void subscribedStreamsGetTheirTracksUntilUnsubscribed() {
        RCRTCRemoteUser u2 = joinWithPublisher(false);
        RCRTCInputStream audio = u2.getStream("RongCloudRTC", RCRTCMediaType.AUDIO);
        RCRTCInputStream video = u2.getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        RtcEnv.Done subscribed = new RtcEnv.Done();
        me().subscribeStreams(u2.getStreams(), subscribed);
        subscribed.get();

        // The state changes to SUBSCRIBED when the callback succeeds, but the tracks may arrive
        // later, hence the await that follows.
        assertEquals(RCRTCSubscribeState.SUBSCRIBED, ((InputStreamImpl) video).getSubscribeState());
        RtcEnv.await(() -> audio.getTrack() != null && video.getTrack() != null);
        assertEquals("u2_RongCloudRTC_audio", audio.getTrack().id());
        assertEquals("video", video.getTrack().kind());
        // onVideoTrackAdd is reported with user and tag, here "u2" and "RongCloudRTC".
        RtcEnv.await(() -> events.contains("track u2 RongCloudRTC"));

        RtcEnv.Done unsubscribed = new RtcEnv.Done();
        me().unsubscribeStream(video, unsubscribed);
        unsubscribed.get();
        // Unsubscribing the video stream leaves the audio from the same user still subscribed.
        assertEquals(RCRTCSubscribeState.UNSUBSCRIBED, ((InputStreamImpl) video).getSubscribeState());
        assertEquals(RCRTCSubscribeState.SUBSCRIBED, ((InputStreamImpl) audio).getSubscribeState());
    }

    @Test
    public void switchesBetweenTheSmallAndTheNormalLayer() {
        RCRTCRemoteUser u2 = joinWithPublisher(true);
        RCRTCInputStream video = u2.getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        RtcEnv.Done subscribed = new RtcEnv.Done();
        me().subscribeStream(video, subscribed);
        subscribed.get();
        // With a small layer published, the first subscription is expected to deliver the _tiny
        // track.
        RtcEnv.await(() -> video.getTrack() != null && video.getTrack().id().endsWith("_tiny"));

        RtcEnv.Done normal = new RtcEnv.Done();
        // switchToNormalStream is called on the remote user and swaps the track under the same
        // input stream; the id changes to u2_RongCloudRTC_video.
        u2.switchToNormalStream(normal);
        normal.get();
        RtcEnv.await(() -> video.getTrack().id().equals("u2_RongCloudRTC_video"));

        RtcEnv.Done tiny = new RtcEnv.Done();
        // Switching back gives the _tiny track again, so the switch goes in both directions.
        u2.switchToTinyStream(tiny);
        tiny.get();
        RtcEnv.await(() -> video.getTrack().id().equals("u2_RongCloudRTC_video_tiny"));
    }

    @Test
    public void aRemoteVideoViewReportsTheFirstFrame() {
        RCRTCRemoteUser u2 = joinWithPublisher(false);
        RCRTCVideoInputStream video = (RCRTCVideoInputStream) u2.getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        RtcEnv.Done subscribed = new RtcEnv.Done();
        me().subscribeStream(video, subscribed);
        subscribed.get();
        // The view is built on env.app, the application the RtcEnv rule provides.
        RCRTCVideoView view = new RCRTCVideoView(env.app);

        video.setVideoView(view);

        assertEquals(view, video.getVideoView());
        // A 2x2 NV21 frame needs 2*2 luma plus 2 chroma bytes, which is the 6-byte array here.
        VideoFrame frame = new VideoFrame(new NV21Buffer(new byte[6], 2, 2, null), 0, 1);
        RtcEnv.await(() -> {
            // The frame is pushed again on every check until the first-frame event has been
            // recorded.
            view.onFrame(frame);
            return events.contains("frame u2 RongCloudRTC");
        });
    }

    @Test
    public void subscribesWhenTheMediaServerOffers() {
        // The server is put into answer mode before the join; the subscription must still give a
        // track whose id starts with u2_.
        RtcServer.get().setAnswerMode(true);
        RCRTCRemoteUser u2 = joinWithPublisher(false);
        RCRTCInputStream video = u2.getStream("RongCloudRTC", RCRTCMediaType.VIDEO);

        RtcEnv.Done subscribed = new RtcEnv.Done();
        me().subscribeStream(video, subscribed);
        subscribed.get();

        RtcEnv.await(() -> video.getTrack() != null);
        assertTrue(video.getTrack().id().startsWith("u2_"));
    }
}
