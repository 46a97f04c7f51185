/*
 * Drives the IM push path end to end under Robolectric. A doctor message sent while the patient is
 * logged out on the test IM server must surface as a system notification, and a click broadcast
 * must remove it again. The second test feeds a token intent and then a data intent to
 * RongHMSPushService, and checks the stored token and the notification built from the data. Both
 * tests read the app's NotificationManager through its Robolectric shadow and poll with waitFor,
 * because delivery is asynchronous.
 */
package com.landatro.mobilemrb.rcloud.broadcast;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.zhuxing.baseframe.utils.SPUtils;

import backend.BackendRule;
import imserver.ImServer;
import io.rong.push.RongPushClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.PATIENT;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushes while the patient is offline (RongIMPushReceiver) and the HMS channel (RongHMSPushService). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * Fetches the shadow again on each call, so the lambdas given to waitFor always see the live
     * notification count.
     */
    private static ShadowNotificationManager notifications(Context app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void offlineTipArrivesAsANotificationAndATapClearsIt() {
        Application app = ImTestSupport.startIm();
        // With the patient logged out on the server, the next message takes the offline push route
        // the class comment names, not the live connection.
        ImServer.get().logout(PATIENT);
        // The same JSON is both the message payload and the push content. Its tips field is empty,
        // so the expected text below is not copied from the message.
        String tip = "{\"type\":\"11\",\"tips\":\"\"}";
        doctorSends("d3001", "Mocire:TipsMsg", payload(tip, extra("C1001", "10011")), tip);
        // Waits for exactly one notification. getNotification(1) below expects the app to have
        // posted it under id 1.
        waitFor(() -> notifications(app).size() == 1);
        Notification n = notifications(app).getNotification(1);
        assertEquals("医生", shadowOf(n).getContentTitle());
        assertEquals("医生已结束订单", shadowOf(n).getContentText());

        // setPackage confines the click broadcast to this app. The extras carry the same object
        // name and tip as the push.
        app.sendBroadcast(new Intent(RongPushClient.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("pushType", "RONG").putExtra("objectName", "Mocire:TipsMsg").putExtra("pushContent", tip));
        // The click must cancel the notification, bringing the count back to 0.
        waitFor(() -> notifications(app).size() == 0);
    }

    @Test
    public void hmsChannelKeepsTheTokenAndHandsOnPushes() {
        Application app = ImTestSupport.login();
        // An intent with only a token extra stands for the service's new-token event.
        Intent token = new Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("token", "hms-token-1");
        // create() and then startCommand run the service's onCreate and onStartCommand, with start
        // id 1.
        Robolectric.buildService(RongHMSPushService.class, token).create().startCommand(0, 1);
        // The token must be persisted in SPUtils under pushDeviceToken.
        assertEquals("hms-token-1", SPUtils.getInstance().getString("pushDeviceToken"));

        // The data extra is JSON whose pushContent is itself an escaped JSON string with type 710.
        // senderName is expected to become the title.
        Intent data = new Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("data",
                "{\"objectName\":\"Mocire:TipsMsg\",\"pushContent\":\"{\\\"type\\\":\\\"710\\\"}\",\"senderName\":\"李医生\"}");
        Robolectric.buildService(RongHMSPushService.class, data).create().startCommand(0, 2);
        waitFor(() -> notifications(app).size() == 1);
        assertEquals("李医生", shadowOf(notifications(app).getNotification(1)).getContentTitle());
        // The payload carries no text, so the expected content text comes from the app's handling
        // of type 710.
        assertEquals("本次就诊已取消（医生停诊）", shadowOf(notifications(app).getNotification(1)).getContentText());
    }
}
