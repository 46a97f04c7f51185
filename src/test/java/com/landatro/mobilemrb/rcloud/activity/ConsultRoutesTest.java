/*
 * Robolectric tests that follow each way out of the chat by capturing what it launches. Clicks are
 * checked through the intent the activity's shadow records next. The React Native route is also
 * checked through the static CommonParams.cachedKey that the click leaves behind. The notification
 * route waits for the NotificationManager shadow to hold the posted notification and then opens
 * the intent saved inside its PendingIntent. Each test starts IM through ImTestSupport first.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mociremrb.format.CommonParams;

import app.base.lib.common.ui.util.ActivityStack;
import backend.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.doctorSends;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.extra;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.payload;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where the chat leads out: back to the consult list, "again" to a new consult, a notification to the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConsultRoutesTest {
    /**
     * JUnit builds this field again for every test instance, so each test gets its own
     * BackendRule.
     */
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * Runs after every test, passed or failed, and hands the shutting of opened screens to
     * ImTestSupport.closeScreens.
     */
    @After
    public void closeScreens() {
        ImTestSupport.closeScreens();
    }

    @Test
    public void backFromAListedConsultReturnsToTheList() {
        ImTestSupport.startIm();
        ConversationActivity chat = openChat(null, consult("C1001", "d3001", 1, "40", "1"), ConversationActivity.class);
        chat.findViewById(R.id.iv_leftBtn).performClick();
        // The shadow queues each intent the activity starts, so the next one is what the back
        // click launched.
        Intent list = shadowOf(chat).getNextStartedActivity();
        assertEquals(MyConsultActivity.class.getName(), list.getComponent().getClassName());
        // The chat must finish itself as well as open the list, or it would stay underneath it.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void againStartsANewConsultOfTheSameService() {
        ImTestSupport.startIm();
        ConversationActivity chat = openChat(null, consult("C1003", "d3002", 1, "200", "3"), ConversationActivity.class);
        // rc_custom_bt_info is the button that ConversationActivityTest shows appearing once a
        // consult has ended.
        chat.findViewById(R.id.rc_custom_bt_info).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.landatro.mobilemrb.rn.ReactNativeActivity", page.getComponent().getClassName());
        // cachedKey is static, so this reads whatever the click stored, not a value held by the
        // started page.
        assertEquals("PatientCounseling", CommonParams.cachedKey);
    }

    @Test
    public void notificationOfAConsultOpensTheApp() {
        Context app = ImTestSupport.startIm();
        // A bare, fully set-up Activity is pushed onto ActivityStack so that the stack is not
        // empty when the message arrives.
        ActivityStack.getInstance().push(Robolectric.buildActivity(Activity.class).setup().get());
        doctorSends("d3001", "RC:TxtMsg", ("{\"content\":\"请复诊\",\"extra\":" + com.alibaba.fastjson.JSON.toJSONString(
                extra("C1001", "10011")) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message is handled asynchronously, so the test polls until exactly one notification
        // exists instead of asserting at once.
        waitFor(() -> shadowOf(manager).size() == 1);
        // ShadowNotificationManager looks notifications up by id, so this is the one posted with
        // id 1.
        Notification n = shadowOf(manager).getNotification(1);
        // getSavedIntent unwraps the PendingIntent's intent, which names the activity a tap would
        // open.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.landatro.mobilemrb.ui.main.MainActivity", tap.getComponent().getClassName());
    }
}
