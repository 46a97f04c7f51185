/*
 * Checks room and user attributes and room messages against the in-process RtcServer. Attribute
 * calls take an RtcEnv.Done for writes and an RtcEnv.Data for reads, and the test waits on each
 * before it makes the next call. u2 joins first so its log holds the text messages that go with
 * attribute changes and with sendMessage. The reverse direction is driven from the server, which
 * injects a message from u2 that the room listener must deliver.
 */
package cn.rongcloud.rtc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.base.RCRTCRoomType;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtcserver.RtcServer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Room and user attributes, and messages to and from the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttributesTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    @Test
    public void roomAndUserAttributesAreKeptAndAnnounced() {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = room.getLocalUser();

        RtcEnv.Done set = new RtcEnv.Done();
        // The room call takes the value before the key: "open" is stored under "state", as the
        // later read shows.
        room.setRoomAttributeValue("open", "state", TextMessage.obtain("state changed"), set);
        set.get();
        // The message passed with the attribute reaches u2 as RC:TxtMsg.
        assertTrue(u2.messages("RC:TxtMsg").get(0).contains("state changed"));
        RtcEnv.Done nick = new RtcEnv.Done();
        // The user call takes the key before the value, the other way round from the room call; no
        // message goes with it.
        me.setAttributeValue("nick", "Tom", null, nick);
        nick.get();

        RtcEnv.Data<Map<String, String>> roomValues = new RtcEnv.Data<>();
        room.getRoomAttributes(Collections.singletonList("state"), roomValues);
        assertEquals(Collections.singletonMap("state", "open"), roomValues.get());
        RtcEnv.Data<Map<String, String>> mine = new RtcEnv.Data<>();
        // An empty key list returns every attribute of the user, here only nick.
        me.getAttributes(Collections.<String>emptyList(), mine);
        assertEquals(Collections.singletonMap("nick", "Tom"), mine.get());
        // The server holds the same value for the local user in r1.
        assertEquals("Tom", RtcServer.get().getAttributes("r1", RtcEnv.ME, null).get("nick"));

        RtcEnv.Done deleted = new RtcEnv.Done();
        // After the delete, an empty key list returns an empty map, so no room attribute is left.
        room.deleteRoomAttributes(Arrays.asList("state"), null, deleted);
        deleted.get();
        RtcEnv.Data<Map<String, String>> after = new RtcEnv.Data<>();
        room.getRoomAttributes(Collections.<String>emptyList(), after);
        assertTrue(after.get().isEmpty());
    }

    @Test
    public void messagesGoToTheRoomAndComeFromIt() {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        List<Message> received = new CopyOnWriteArrayList<>();
        room.registerRoomListener(new IRCRTCRoomEventsListener() {
            @Override
            public void onReceiveMessage(Message message) {
                received.add(message);
            }
        });
        List<Message> sent = new CopyOnWriteArrayList<>();

        room.sendMessage(TextMessage.obtain("hello"), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                sent.add(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
        // Read right after sendMessage, so onSuccess must already have run, and the sent message
        // must carry a UId.
        assertNotNull(sent.get(0).getUId());
        assertTrue(u2.messages("RC:TxtMsg").get(0).contains("hello"));

        // The server injects a message from u2 with its own object name and raw JSON bytes.
        RtcServer.get().sendMessage("r1", "u2", "App:Poke", "{\"n\":1}".getBytes(StandardCharsets.UTF_8));
        RtcEnv.await(() -> received.size() == 1);
        assertEquals("App:Poke", received.get(0).getObjectName());
        assertEquals("u2", received.get(0).getSenderUserId());
        // Encoding the received content gives back the exact bytes the server sent.
        assertEquals("{\"n\":1}", new String(received.get(0).getContent().encode(), StandardCharsets.UTF_8));
    }
}
