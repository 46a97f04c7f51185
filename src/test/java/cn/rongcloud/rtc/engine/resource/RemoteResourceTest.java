/*
 * Checks how the room follows a remote member's resources: publish, a state change, withdrawal.
 * join registers a listener that writes each callback into events as a short string with user and
 * stream count, or with the mute flag, and the tests wait until the expected string appears.
 * Resource changes are sent through RtcEnv.Remote as JSON: publish returns the published array,
 * and modify sends a changed copy of it.
 */
package cn.rongcloud.rtc.engine.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCSubscribeState;
import cn.rongcloud.rtc.live.InputStreamImpl;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What other members publish, mute and withdraw, as the room follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteResourceTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    /**
     * Concurrent list, since callbacks append while await conditions read it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private RCRTCRoom join() {
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        room.registerRoomListener(new IRCRTCRoomEventsListener() {
            @Override
            public void onRemoteUserPublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> streams) {
                // The string carries the count, e.g. "published u2 2" for u2's audio and video.
                events.add("published " + user.getUserId() + " " + streams.size());
            }

            @Override
            public void onRemoteUserUnpublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> streams) {
                events.add("unpublished " + user.getUserId() + " " + streams.size());
            }

            @Override
            public void onRemoteUserMuteAudio(RCRTCRemoteUser user, RCRTCInputStream stream, boolean mute) {
                events.add("audio muted " + mute);
            }

            @Override
            public void onRemoteUserMuteVideo(RCRTCRemoteUser user, RCRTCInputStream stream, boolean enabled) {
                // The last argument is logged as "video enabled", so false means the video was
                // switched off.
                events.add("video enabled " + enabled);
            }
        });
        return room;
    }

    @Test
    public void followsRemotePublishMuteAndUnpublish() throws Exception {
        RCRTCRoom room = join();
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);

        // u2 publishes after the local join, so the room learns of it through
        // onRemoteUserPublishResource and not from the join.
        String resources = u2.publish("RongCloudRTC", false);
        RtcEnv.await(() -> events.contains("published u2 2"));
        RCRTCRemoteUser user = room.getRemoteUser("u2");
        assertEquals(2, user.getStreams().size());

        // Setting state to 0 on both resources and sending them back through modify mutes both;
        // the room reports audio muted true and video enabled false.
        JSONArray muted = new JSONArray(resources);
        muted.getJSONObject(0).put("state", 0);
        muted.getJSONObject(1).put("state", 0);
        u2.modify(muted.toString());
        RtcEnv.await(() -> events.contains("audio muted true") && events.contains("video enabled false"));
        // The audio input stream itself now reports DISABLED, not only the callback.
        assertEquals(RCRTCResourceState.DISABLED, user.getStream("RongCloudRTC", RCRTCMediaType.AUDIO).getResourceState());

        u2.unpublish();
        RtcEnv.await(() -> events.contains("unpublished u2 2"));
        // After the withdrawal u2 has no streams left in the room.
        assertTrue(user.getStreams().isEmpty());
    }

    @Test
    public void withdrawnSubscribedStreamsAreUnsubscribed() {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        u2.publish("RongCloudRTC", false);
        RCRTCRoom room = join();
        InputStreamImpl video = (InputStreamImpl) room.getRemoteUser("u2").getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        RtcEnv.Done subscribed = new RtcEnv.Done();
        room.getLocalUser().subscribeStream(video, subscribed);
        subscribed.get();

        // u2 withdraws a stream the local user had subscribed; nothing is unsubscribed locally.
        u2.unpublish();

        // The subscribe state becomes UNSUBSCRIBED only through the remote withdrawal.
        RtcEnv.await(() -> video.getSubscribeState() == RCRTCSubscribeState.UNSUBSCRIBED);
    }
}
