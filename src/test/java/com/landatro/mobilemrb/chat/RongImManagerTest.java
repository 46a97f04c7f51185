/*
 * Exercises RongImManager against the ImServer whose history the tests read. It covers connecting
 * with the backend token and telling a ConnectionListener, posting EventBus events and a
 * notification for incoming tip messages, and dropping withdrawn records. It also covers sending
 * and inserting typed messages, turning call hangups into summaries, and the main screen starting
 * the session. ImTestSupport supplies login, IM start-up and a doctor-side sender. The codes of
 * events this instance receives while registered are collected in one list.
 */
package com.landatro.mobilemrb.chat;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.chat.listener.ConnectionListener;
import com.landatro.mobilemrb.pluginmodule.ExtensionModule;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.message.TipsItemProvider;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.ui.main.MainActivity;

import app.base.lib.common.ui.util.ActivityStack;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.live.CameraOutputStreamImpl;

import backend.BackendRule;
import imserver.ImServer;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.PATIENT;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With lazy loading on, Robolectric creates the application only when a test first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RongImManagerTest {
    @Rule public final BackendRule backend = new BackendRule();
    /**
     * Codes of every EventBusMessage received while registered, kept in arrival order. Assertions
     * compare whole sequences, so a missing, extra or reordered event fails them.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message.getWhat());
    }

    @After
    public void tearDown() {
        // The isRegistered check is needed because only some tests register this object. Left
        // registered, it would collect events from later tests into a stale list.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Test
    public void connectsWithTheBackendTokenAndTellsTheListener() {
        // The server is reset before login so that state left by earlier tests does not carry into
        // this connection.
        ImServer.get().reset();
        ImTestSupport.login();
        // The cast to Object lets instanceof compile whatever type getMessageTemplate declares.
        // After login, tips are expected to use TipsItemProvider, with exactly one extension
        // module, an ExtensionModule.
        assertTrue((Object) RongIM.getInstance().getMessageTemplate(TipsMessage.class) instanceof TipsItemProvider);
        assertEquals(1, RongExtensionManager.getInstance().getExtensionModules().size());
        assertTrue(RongExtensionManager.getInstance().getExtensionModules().get(0) instanceof ExtensionModule);
        List<String> calls = new ArrayList<>();
        // Each callback records a word, so calls shows which path handleConnectionChange took.
        RongImManager.setConnectionListener(new ConnectionListener() {
            @Override public void onImConnected() { calls.add("connected"); }
            @Override public void onConversationsChanged() { calls.add("already"); }
            @Override public void onDataReset() { calls.add("error"); }
        });
        // The first connect is asynchronous, and the wait ends at the first callback, which must
        // be onImConnected.
        RongImManager.handleConnectionChange(true);
        waitFor(() -> !calls.isEmpty());
        assertEquals("connected", calls.get(0));
        assertEquals(PATIENT, RongIMClient.getInstance().getCurrentUserId());
        // Connecting is also expected to leave a non-empty token in NotificationHelper.
        assertTrue(!NotificationHelper.getToken().isEmpty());

        // This is a fresh listener writing to the same list. A second connect while already
        // connected must call onConversationsChanged synchronously, with no wait, making calls
        // [connected, already].
        RongImManager.setConnectionListener(new ConnectionListener() {
            @Override public void onImConnected() { calls.add("connected"); }
            @Override public void onConversationsChanged() { calls.add("already"); }
            @Override public void onDataReset() { calls.add("error"); }
        });
        RongImManager.handleConnectionChange(true);
        assertEquals("already", calls.get(1));

        // the call video settings given on connect reach the camera stream the RTC engine makes later
        RCRTCEngine.getInstance().init(RuntimeEnvironment.getApplication(), null);
        try {
            // The default stream is cast to its concrete class to read the settings given on
            // connect: height 720 and max bitrate 1000.
            CameraOutputStreamImpl camera = (CameraOutputStreamImpl) RCRTCEngine.getInstance().getDefaultVideoStream();
            assertEquals(720, camera.getVideoHeight());
            assertEquals(1000, camera.getMaxBitrate());
        } finally {
            // unInit sits in finally so the engine is released even when an assertion fails.
            RCRTCEngine.getInstance().unInit();
        }
    }

    @Test
    public void receivedTipPostsEventsAndNotifies() {
        Context app = ImTestSupport.startIm();
        // Pushing an activity gives ActivityStack a current screen before the tip arrives.
        ActivityStack.getInstance().push(Robolectric.buildActivity(Activity.class).setup().get());
        EventBus.getDefault().register(this);
        String tip = "{\"type\":\"32\",\"doctorName\":\"李医生\",\"tips\":\"\"}";
        doctorSends("d3001", "Mocire:TipsMsg", payload(tip, extra("C1001", "10011")), null);
        // The wait is on 18, the last expected code. The full order 21, 16, 18 is then checked.
        waitFor(() -> events.contains(18));
        assertEquals(List.of(21, 16, 18), events);
        // Notification id 1 takes the tip's doctorName as its title and a fixed text, since the
        // tips field is empty.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("李医生", shadowOf(n).getContentTitle());
        assertEquals("在线问诊时间/条数已达上限，本次在线问诊完成。", shadowOf(n).getContentText());
        // The tip is kept as exactly one message in the private conversation with d3001.
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d3001").size());
    }

    @Test
    public void aTipWithoutExtraStillNotifies() {
        Context app = ImTestSupport.startIm();
        ActivityStack.getInstance().push(Robolectric.buildActivity(Activity.class).setup().get());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The payload has null in place of extra. The tip must still reach a notification, so
        // missing extra does not stop the handling.
        doctorSends("d3001", "Mocire:TipsMsg", payload("{\"type\":\"32\",\"doctorName\":\"李医生\",\"tips\":\"\"}", null), null);
        waitFor(() -> shadowOf(manager).getNotification(1) != null);
        assertEquals("李医生", shadowOf(shadowOf(manager).getNotification(1)).getContentTitle());
    }

    @Test
    public void deletesWithdrawnRecordsAndEndTips() {
        ImTestSupport.startIm();
        EventBus.getDefault().register(this);
        // A withdrawn record (status 0, type 1) is followed by a type 11 tip with the same extra.
        // The same 21, 16, 18 sequence is expected, and afterwards the local conversation holds no
        // messages at all.
        String withdrawn = "{\"status\":\"0\",\"type\":\"1\"}";
        doctorSends("d3001", "Mocire:WMedicalReMsg", payload(withdrawn, extra("C1001", "10011")), null);
        doctorSends("d3001", "Mocire:TipsMsg", payload("{\"type\":\"11\",\"tips\":\"\"}", extra("C1001", "10011")), null);
        waitFor(() -> events.contains(18));
        assertEquals(List.of(21, 16, 18), events);
        assertEquals(0, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d3001").size());
    }

    @Test
    public void sendsAndInsertsTypedMessages() {
        ImTestSupport.startIm();
        // The payload bytes are parsed and re-serialised with fastjson, so the string passed on is
        // compact JSON with the same content.
        String visit = JSON.toJSONString(JSON.parseObject(new String(payload("{\"visitType\":\"门诊\"}", extra("C1001", "10011")),
                StandardCharsets.UTF_8)));
        // The server record shows the object name the VisitMessage is sent under and the push text
        // attached for the patient side.
        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, "d3001", VisitMessage.class, visit);
        waitFor(() -> !ImServer.get().history(PATIENT, "d3001").isEmpty());
        ImServer.Record sent = ImServer.get().history(PATIENT, "d3001").get(0);
        assertEquals("Mocire:VisitMsg", sent.objectName);
        assertEquals("患者:[就诊记录]", sent.pushContent);

        String tip = JSON.toJSONString(JSON.parseObject(new String(payload("{\"type\":\"20\",\"tips\":\"用户已成功报到\"}",
                extra("C1001", "10011")), StandardCharsets.UTF_8)));
        // With the final argument true, the tip is only inserted locally. The local conversation
        // grows to 2 messages, the inserted one with status SENT, while server history stays at 1.
        RongImManager.insertTypedMessage(Conversation.ConversationType.PRIVATE, "d3001", TipsMessage.class, tip, true);
        waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d3001").size() == 2);
        Message inserted = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "d3001").get(1);
        assertEquals(Message.SentStatus.SENT, inserted.getSentStatus());
        assertEquals(1, ImServer.get().history(PATIENT, "d3001").size());

        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
        // An image message is built from the base64 string. The second server record must carry
        // the image object name and its own push text.
        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, "d3001", ImageMessage.class, png);
        waitFor(() -> ImServer.get().history(PATIENT, "d3001").size() == 2);
        assertEquals("RC:ImgMsg", ImServer.get().history(PATIENT, "d3001").get(1).objectName);
        assertEquals("患者:[图片]", ImServer.get().history(PATIENT, "d3001").get(1).pushContent);
    }

    @Test
    public void turnsHangupRecordsIntoCallSummaries() {
        ImTestSupport.startIm();
        CallHangupMessage hangup = new CallHangupMessage("{\"callId\":\"c1\",\"reason\":15}".getBytes(StandardCharsets.UTF_8));
        Message record = Message.obtain(PATIENT, Conversation.ConversationType.PRIVATE, hangup);
        record.setSenderUserId("d3001");
        // Durations are in milliseconds. 125000 ms is 125 s, which is 2 min 5 s and gives "02:05".
        // 3725000 ms is 1 h 2 min 5 s and gives "1:02:05". The encoded summary carries reason 5
        // where the hangup had 15.
        CallSTerminateMessage summary = RongImManager.getInstance().createHangupMessage(hangup, record, 125000);
        assertEquals("02:05", summary.getContent());
        assertTrue(new String(summary.encode(), StandardCharsets.UTF_8).contains("\"reason\":5"));
        assertEquals("1:02:05", RongImManager.getInstance().createHangupMessage(hangup, record, 3725000).getContent());

        // When the record's sender id is empty, no summary is made and the result is null.
        record.setSenderUserId("");
        assertNull(RongImManager.getInstance().createHangupMessage(hangup, record, 1000));
    }

    @Test
    public void signedInMainScreenStartsTheImSession() {
        // No handleConnectionChange call is made here. Building MainActivity for a signed-in user
        // must reach CONNECTED as PATIENT on its own, after which an incoming tip yields event 16.
        ImServer.get().reset();
        ImTestSupport.login();
        EventBus.getDefault().register(this);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        assertEquals(PATIENT, RongIMClient.getInstance().getCurrentUserId());
        doctorSends("d3001", "Mocire:TipsMsg", payload("{\"type\":\"32\",\"doctorName\":\"李医生\"}", extra("C1001", "10011")), null);
        waitFor(() -> events.contains(16));
    }
}
