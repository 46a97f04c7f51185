/*
 * Drives the local user's publish and unpublish calls against the in-process RtcServer and checks
 * what a second member, u2, is sent. Each test joins room r1 through the RtcEnv rule, calls
 * RCRTCLocalUser, waits on an RtcEnv.Done callback, then compares the local stream list with u2's
 * resource messages. In the JSON, mediaType 0 marks the audio resource and 1 the video one. u2 is
 * created before the join in each test that reads its message log.
 */
package cn.rongcloud.rtc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtcserver.RtcServer;

import java.util.Arrays;
import java.util.List;

/** Publishing and unpublishing the local streams, and what the other members are told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublishTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    @Test
    public void publishAndUnpublishAreAnnouncedToTheRoom() throws Exception {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        // The rest of the test expects publishDefaults to leave exactly two published streams, the
        // default audio and the default video.
        RCRTCLocalUser me = RtcEnv.publishDefaults(env.join("r1", RCRTCRoomType.MEETING));

        List<RCRTCOutputStream> streams = me.getStreams();
        assertEquals(2, streams.size());
        assertNotNull(streams.get(0).getUri());
        // The announced uris follow the order of getStreams, so entry 1 of the message and stream
        // 1 of the list name the same resource.
        JSONArray announced = new JSONObject(u2.messages("RCRTC:PublishResource").get(0)).getJSONArray("uris");
        assertEquals(2, announced.length());
        assertEquals(streams.get(1).getUri(), announced.getJSONObject(1).getString("uri"));

        RtcEnv.Done unpublished = new RtcEnv.Done();
        me.unpublishStream(me.getDefaultVideoStream(), unpublished);
        // The checks below rely on the unpublish having finished, so the test waits here before
        // reading the stream list or u2's messages.
        unpublished.get();

        // Only audio is left, and the withdrawal names a single resource of mediaType 1, the
        // camera video.
        assertEquals(1, me.getStreams().size());
        assertFalse(me.containsStream(me.getDefaultVideoStream()));
        JSONArray withdrawn = new JSONObject(u2.messages("RCRTC:UnpublishResource").get(0)).getJSONArray("uris");
        assertEquals(1, withdrawn.length());
        assertEquals(1, withdrawn.getJSONObject(0).getInt("mediaType"));
    }

    @Test
    public void unpublishAnnouncesMovedResourcesAsRepublished() throws Exception {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = RtcEnv.publishDefaults(env.join("r1", RCRTCRoomType.MEETING));
        String audioUri = me.getDefaultAudioStream().getUri();

        // The server moves the local user's resources before the unpublish, and the test expects
        // the audio that stays published to be announced again under a new uri.
        RtcServer.get().moveResources("r1", RtcEnv.ME);
        RtcEnv.Done unpublished = new RtcEnv.Done();
        me.unpublishStream(me.getDefaultVideoStream(), unpublished);
        unpublished.get();

        List<String> republished = u2.messages("RCRTC:PublishResource");
        // The last PublishResource is taken, because the first one is the default publish that
        // listed both streams.
        JSONArray again = new JSONObject(republished.get(republished.size() - 1)).getJSONArray("uris");
        assertEquals(1, again.length());
        assertEquals(0, again.getJSONObject(0).getInt("mediaType"));
        assertNotEquals(audioUri, again.getJSONObject(0).getString("uri"));
        // The video itself still leaves through an UnpublishResource of mediaType 1.
        assertTrue(u2.messages("RCRTC:UnpublishResource").get(0).contains("\"mediaType\":1"));
    }

    @Test
    public void theCameraSendsItsSmallLayerWhileEnabled() {
        RCRTCLocalUser me = env.join("r1", RCRTCRoomType.MEETING).getLocalUser();
        // The small layer is enabled before the publish, so the server gets two tracks for one
        // camera stream.
        me.getDefaultVideoStream().enableTinyStream(true);

        RtcEnv.Done published = new RtcEnv.Done();
        me.publishStream(me.getDefaultVideoStream(), published);
        published.get();

        String video = me.getDefaultVideoStream().getTrack().id();
        // The camera track comes first and the small layer second, under the id written here;
        // after the unpublish the server holds neither.
        assertEquals(Arrays.asList(video, "u1_RongCloudRTC_video_RongCloudRTC_tiny_video"),
                RtcServer.get().tracks("r1", RtcEnv.ME));
        RtcEnv.Done unpublished = new RtcEnv.Done();
        me.unpublishStream(me.getDefaultVideoStream(), unpublished);
        unpublished.get();
        assertTrue(RtcServer.get().tracks("r1", RtcEnv.ME).isEmpty());
    }

    @Test
    public void nullStreamsAreRefused() {
        RCRTCLocalUser me = env.join("r1", RCRTCRoomType.MEETING).getLocalUser();
        RtcEnv.Done publish = new RtcEnv.Done();
        // publish and unpublish both refuse a null stream, each with its own code:
        // PublishMediaStreamIsNull for publish, RongRTCCodeParameterError for unpublish.
        me.publishStream(null, publish);
        assertEquals(RTCErrorCode.PublishMediaStreamIsNull, publish.failure());
        RtcEnv.Done unpublish = new RtcEnv.Done();
        me.unpublishStream(null, unpublish);
        assertEquals(RTCErrorCode.RongRTCCodeParameterError, unpublish.failure());
    }
}
