package cn.rongcloud.rtc;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;

import imserver.ImServer;
import io.rong.imlib.RongIMClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import rtcserver.RtcServer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * The RTC engine for user u1, connected to IM and initialised; remote users act through the RTC
 * server stand-in. Everything is torn down after the test.
 */
public class RtcEnv extends ExternalResource {
    public static final String ME = "u1";
    /**
     * Null with the no-argument constructor; otherwise passed unchanged to RCRTCEngine.init, as
     * the crypto tests do.
     */
    private final AudioOutputConfig config;
    public Application app;

    public RtcEnv() {
        this(null);
    }

    public RtcEnv(AudioOutputConfig config) {
        this.config = config;
    }

    @Override
    protected void before() {
        app = RuntimeEnvironment.getApplication();
        RongIMClient.getInstance().init(app);
        RongIMClient.getInstance().connect(ImServer.get().getToken(ME, "me", null), null);
        // Lets the connect work queued on the main looper run before the engine is initialised.
        shadowOf(Looper.getMainLooper()).idle();
        RCRTCEngine.getInstance().init(app, config);
    }

    @Override
    protected void after() {
        RCRTCEngine.getInstance().unInit();
        RtcServer.get().reset();
        ImServer.get().reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public RCRTCRoom join(String roomId, RCRTCRoomType type) {
        // Waits until joinRoom calls back, fails the test on an error code, and returns the joined
        // room.
        Data<RCRTCRoom> joined = new Data<>();
        RCRTCEngine.getInstance().joinRoom(roomId, type, joined);
        return joined.get();
    }

    /** The local user of the room, its default audio and video streams published. */
    public static RCRTCLocalUser publishDefaults(RCRTCRoom room) {
        Done published = new Done();
        room.getLocalUser().publishDefaultStreams(published);
        // The local user is returned only after publishing succeeded.
        published.get();
        return room.getLocalUser();
    }

    /** The microphone hears a steady 1000. */
    public static void steadyMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                // duplicate leaves the engine's buffer position untouched, and each absolute
                // putShort writes a little-endian sample of 1000; with an odd size the last byte
                // is left as it was, yet size is still reported as filled.
                ByteBuffer pcm = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i + 1 < size; i += 2) {
                    pcm.putShort(i, (short) 1000);
                }
                return size;
            }
        });
    }

    /** Waits (running the main thread, the clock going on) until the condition holds; 20 s for a slow machine. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        // Checked before each step, so a condition already true returns at once; each step
        // advances the looper clock 10 ms and sleeps 5 ms so engine threads can run, with a final
        // idle afterwards.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plain result callback that can be waited for. */
    public static class Done extends IRCRTCResultCallback {
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Stays null on success; written on a callback thread, hence volatile.
         */
        public volatile RTCErrorCode error;

        @Override
        public void onSuccess() {
            latch.countDown();
        }

        @Override
        public void onFailed(RTCErrorCode errorCode) {
            error = errorCode;
            latch.countDown();
        }

        public void get() {
            // Waits for either callback, then fails the test with the error code if onFailed came.
            RTCErrorCode code = failure();
            assertTrue("failed: " + code, code == null);
        }

        public RTCErrorCode failure() {
            // Both callbacks count the single latch down, so whichever comes first ends the wait.
            await(() -> latch.getCount() == 0);
            return error;
        }
    }

    /** A data result callback that can be waited for. */
    public static class Data<T> extends IRCRTCResultDataCallback<T> {
        private final CountDownLatch latch = new CountDownLatch(1);
        public volatile T data;
        public volatile RTCErrorCode error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            latch.countDown();
        }

        @Override
        public void onFailed(RTCErrorCode errorCode) {
            error = errorCode;
            latch.countDown();
        }

        public T get() {
            RTCErrorCode code = failure();
            assertTrue("failed: " + code, code == null);
            return data;
        }

        public RTCErrorCode failure() {
            await(() -> latch.getCount() == 0);
            return error;
        }
    }

    /** Another member of the room, acting through the server: it publishes and records what it is sent. */
    public static class Remote implements RtcServer.Client {
        public final String roomId;
        public final String userId;
        /** {object name, content} of each message it got. */
        public final List<String[]> received = new CopyOnWriteArrayList<>();
        /**
         * The last resource list this member announced, as JSON text; starts as an empty array.
         */
        private String resources = "[]";

        public Remote(String roomId, String userId, RCRTCRoomType type) {
            this.roomId = roomId;
            this.userId = userId;
            // Joining in the constructor puts the member in the room before the test's own user
            // joins, when it is created first.
            RtcServer.get().join(roomId, type.getValue(), userId, this);
        }

        /** Publishes audio and video (with a small layer when tiny) and announces them. */
        public String publish(String tag, boolean tiny) {
            // The server's published resource list becomes both the full list and the message
            // content.
            resources = RtcServer.get().publish(roomId, userId, tag, tiny);
            announce(resources, "RCRTC:PublishResource", resources);
            return resources;
        }

        public void unpublish() {
            // The full list becomes empty while the message names the withdrawn resources;
            // resources itself is left unchanged.
            announce("[]", "RCRTC:UnpublishResource", resources);
        }

        /** Announces its resources with changed states. */
        public void modify(String changed) {
            resources = changed;
            announce(resources, "RCRTC:ModifyResource", changed);
        }

        public void announce(String all, String objectName, String content) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("uris", all);
            Map<String, String> messages = new LinkedHashMap<>();
            // User data holds the full list under uris, and the single message wraps content as a
            // JSON object with a uris field, so content must already be JSON text.
            messages.put(objectName, "{\"uris\":" + content + "}");
            RtcServer.get().setUserData(roomId, userId, data, "RCRTC:TotalContentResources", messages);
        }

        public void leave() {
            RtcServer.get().leave(roomId, userId);
        }

        /** The contents of the messages of this object name it got. */
        public List<String> messages(String objectName) {
            List<String> list = new ArrayList<>();
            // Keeps arrival order; an object name never received yields an empty list.
            for (String[] message : received) {
                if (message[0].equals(objectName)) {
                    list.add(message[1]);
                }
            }
            return list;
        }

        @Override
        public void deliver(String roomId, String senderId, String objectName, byte[] content, String uid) {
            // Only the object name and UTF-8 decoded text are kept; room, sender and uid are
            // dropped.
            received.add(new String[] {objectName, new String(content, StandardCharsets.UTF_8)});
        }
    }
}
