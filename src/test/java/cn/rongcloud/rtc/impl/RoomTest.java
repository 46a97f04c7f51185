/*
 * Checks joining room r1, the room state the join builds, and how remote members arriving, leaving
 * and dropping offline change it. The shared listener writes joined, left, offline and kicked
 * events into events. The last two tests cover the end of a session: leaving on purpose, after
 * which calls fail with RongRTCCodeNotInRoom, and being kicked by the server, after which the room
 * can be joined again.
 */
package cn.rongcloud.rtc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtcserver.RtcServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Joining a room and its state, remote users coming and going, leaving and being kicked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * One listener shared by the tests; each test registers it right after its join.
     */
    private final IRCRTCRoomEventsListener listener = new IRCRTCRoomEventsListener() {
        @Override
        public void onUserJoined(RCRTCRemoteUser user) {
            events.add("joined " + user.getUserId());
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser user) {
            events.add("left " + user.getUserId());
        }

        @Override
        public void onUserOffline(RCRTCRemoteUser user) {
            events.add("offline " + user.getUserId());
        }

        @Override
        public void onKickedByServer() {
            events.add("kicked");
        }
    };

    @Test
    public void joinHoldsRoomStateAndFollowsRemoteUsers() throws Exception {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        // u2 publishes before the join, so its two resources are part of the state the join
        // returns.
        String resources = u2.publish("RongCloudRTC", false);

        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        room.registerRoomListener(listener);

        assertEquals("r1", room.getRoomId());
        assertNotNull(room.getSessionId());
        assertEquals(RtcEnv.ME, room.getLocalUser().getUserId());
        assertTrue(RtcServer.get().isMember("r1", RtcEnv.ME));
        RCRTCRemoteUser remote = room.getRemoteUser("u2");
        assertEquals(2, remote.getStreams().size());
        RCRTCInputStream video = remote.getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        // The remote video uri is the one in the second entry of the published array; its stream
        // id is the user id, "u2".
        assertEquals(new JSONArray(resources).getJSONObject(1).getString("uri"), video.getUri());
        assertEquals("u2", video.getStreamId());

        RtcEnv.Remote u3 = new RtcEnv.Remote("r1", "u3", RCRTCRoomType.MEETING);
        // u3 joins after the local join, so it shows up as a remote user and as a joined event.
        RtcEnv.await(() -> room.getRemoteUser("u3") != null && events.contains("joined u3"));
        u3.leave();
        RtcServer.get().offline("r1", "u2");
        // Exactly three events, in order: u3 joins, u3 leaves, then u2 drops offline.
        RtcEnv.await(() -> events.size() == 3);
        assertEquals("[joined u3, left u3, offline u2]", events.toString());
        // Both leaving and going offline remove a user, so no remote user is left.
        assertTrue(room.getRemoteUsers().isEmpty());
    }

    @Test
    public void leavingEndsTheRoom() {
        new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = room.getLocalUser();

        RtcEnv.Done left = new RtcEnv.Done();
        RCRTCEngine.getInstance().leaveRoom(left);
        left.get();

        // Leaving clears the engine's room and the server's membership.
        assertNull(RCRTCEngine.getInstance().getRoom());
        assertFalse(RtcServer.get().isMember("r1", RtcEnv.ME));
        RtcEnv.Done publish = new RtcEnv.Done();
        // The local user object kept from before the leave fails with RongRTCCodeNotInRoom.
        me.publishDefaultStreams(publish);
        assertEquals(RTCErrorCode.RongRTCCodeNotInRoom, publish.failure());
        RtcEnv.Done again = new RtcEnv.Done();
        // A second leave fails the same way.
        RCRTCEngine.getInstance().leaveRoom(again);
        assertEquals(RTCErrorCode.RongRTCCodeNotInRoom, again.failure());
    }

    @Test
    public void kickedByTheServerLeavesTheRoom() {
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        room.registerRoomListener(listener);

        // The server removes the local user; the listener gets onKickedByServer and the engine's
        // room becomes null.
        RtcServer.get().kick("r1", RtcEnv.ME);

        RtcEnv.await(() -> events.contains("kicked") && RCRTCEngine.getInstance().getRoom() == null);
        // a room can be joined again afterwards
        assertNotNull(env.join("r1", RCRTCRoomType.MEETING));
    }
}
