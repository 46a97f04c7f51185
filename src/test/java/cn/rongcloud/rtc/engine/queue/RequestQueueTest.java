/*
 * Checks that publish and subscribe requests from the local user are run one after another in the
 * order they were made. Each test posts several requests in one RTCEngine task so that they are
 * all queued together, then waits on the last callback. named wraps RtcEnv.Done so each success
 * appends a label to order, which shows the order in which the requests finished.
 */
package cn.rongcloud.rtc.engine.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Publish and subscribe requests run one at a time, in order; leaving fails those still waiting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestQueueTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    /**
     * Concurrent list, because callbacks append while the test thread reads.
     */
    private final List<String> order = new CopyOnWriteArrayList<>();

    private RtcEnv.Done named(String name) {
        return new RtcEnv.Done() {
            @Override
            public void onSuccess() {
                // The label is recorded before super.onSuccess, so it is in the list by the time a
                // waiter on this Done continues.
                order.add(name);
                super.onSuccess();
            }
        };
    }

    @Test
    public void requestsMadeTogetherRunInTurn() {
        RtcEnv.Remote u2 = new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING);
        u2.publish("RongCloudRTC", false);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = room.getLocalUser();
        RtcEnv.Done publish = named("publish");
        RtcEnv.Done subscribe = named("subscribe");
        RtcEnv.Done unpublish = named("unpublish");

        // All three calls run in one posted task, so none can finish before the next one is
        // queued.
        RTCEngine.getInstance().post(() -> {
            me.publishDefaultStreams(publish);
            me.subscribeStreams(room.getRemoteUser("u2").getStreams(), subscribe);
            me.unpublishDefaultStreams(unpublish);
        });

        // Only the last callback is waited on; the order check shows the first two had already
        // finished by then.
        unpublish.get();
        assertEquals("[publish, subscribe, unpublish]", order.toString());
        // the unpublish saw the finished publish: nothing is left published
        assertTrue(me.getStreams().isEmpty());
        // Exactly one UnpublishResource reaches u2, from the queued unpublish.
        assertEquals(1, u2.messages("RCRTC:UnpublishResource").size());
    }

    @Test
    public void leavingFailsTheWaitingRequests() {
        new RtcEnv.Remote("r1", "u2", RCRTCRoomType.MEETING).publish("RongCloudRTC", false);
        RCRTCRoom room = env.join("r1", RCRTCRoomType.MEETING);
        RCRTCLocalUser me = room.getLocalUser();
        RtcEnv.Done publish = new RtcEnv.Done();
        RtcEnv.Done subscribe = new RtcEnv.Done();
        RtcEnv.Done left = new RtcEnv.Done();

        // publish, subscribe and leaveRoom are queued together; leaving must fail the subscribe,
        // which is still waiting.
        RTCEngine.getInstance().post(() -> {
            me.publishDefaultStreams(publish);
            me.subscribeStreams(room.getRemoteUser("u2").getStreams(), subscribe);
            RCRTCEngine.getInstance().leaveRoom(left);
        });

        // The waiting subscribe fails with ILLEGALSTATE, and the leave itself still completes; the
        // publish result is not checked.
        assertEquals(RTCErrorCode.ILLEGALSTATE, subscribe.failure());
        left.get();
    }
}
