/*
 * Exercises three push channels: Getui, MiPush on a Xiaomi build, and HMS on a Huawei build. Each
 * test lets the channel register and checks the token saved under "pushDeviceToken". It then
 * delivers or taps a message and checks what was saved (flavor_rnmodule, pushMsg or pushContent,
 * push_launcher) and which activity started. inFront lists an app task through the ActivityManager
 * shadow; the last MiPush test skips it and expects the app to be launched instead.
 */
package com.landatro.mobilemrb.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.flavor.FlavorApplication;
import com.landatro.mobilemrb.getui.service.GeTuiIntentService;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhuxing.baseframe.utils.SPUtils;

import backend.BackendRule;
import base.common.app.lib.core.utils.IntentActionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vendor push channels hand the app a device token and a message; a tapped message opens the module it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FlavorApplication.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app is in front with a screen open (the device's task list shows the app on top). */
    private Activity inFront() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The returned activity is the one whose started activities the tests inspect afterwards.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the Getui service for what the push service handed it. */
    private void runGetuiService() {
        // The SDK hands data over by starting the registered intent service. Each call takes the
        // next started service intent and runs GeTuiIntentService on it synchronously, so calls
        // consume deliveries in the order they were queued.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(GeTuiIntentService.class, started).create().handleIntent();
    }

    @Test
    public void getuiRegistersTheClientIdAndRoutesAMessageToItsModule() {
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().registerPushIntentService(app, GeTuiIntentService.class);
        // This first run handles the registration handoff, after which the client id is expected
        // under pushDeviceToken.
        runGetuiService();
        assertEquals(PushManager.getInstance().getClientid(app), SPUtils.getInstance().getString("pushDeviceToken"));

        // The front task is set up before deliver, so routing sees the app in front and starts the
        // module from this activity.
        Activity activity = inFront();
        String payload = "{\"type\":\"10\",\"title\":\"候诊提醒\"}";
        PushManager.getInstance().deliver("task1", "msg1", payload.getBytes());
        runGetuiService();
        // Type "10" is expected to select "WaitingService". The raw payload is kept as pushMsg,
        // and the started intent's action is the one IntentActionUtil builds for the package.
        assertEquals("WaitingService", SPUtils.getInstance().getString("flavor_rnmodule"));
        assertEquals(payload, SPUtils.getInstance().getString("pushMsg"));
        assertTrue(SPUtils.getInstance().getBoolean("push_launcher"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntentActionUtil.getAction("com.belrirel.fsyy"), opened.getAction());
    }

    @Test
    public void getuiMessageWithoutTypeInFrontOpensNothing() {
        Activity activity = inFront();
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().registerPushIntentService(app, GeTuiIntentService.class);
        // Dropping the queued registration intent makes runGetuiService pick up the delivered
        // message rather than the client id.
        shadowOf(app).clearStartedServices();
        PushManager.getInstance().deliver("task2", "msg2", "{\"title\":\"x\"}".getBytes());
        runGetuiService();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().getBoolean("push_launcher"));
    }

    @Test
    public void miPushOnMiuiRegistersTheTopicAndRoutesATappedNotification() {
        // With the manufacturer set to Xiaomi, RongImManager.init is expected to register MiPush.
        // Idling the main looper lets the registration and token storage land.
        ShadowBuild.setManufacturer("Xiaomi");
        RongImManager.init(app);
        shadowOf(app.getMainLooper()).idle();
        String regId = MiPushClient.getRegId(app);
        assertNotNull(regId);
        assertEquals(regId, SPUtils.getInstance().getString("pushDeviceToken"));
        assertEquals(Collections.singletonList("1.9.1"), MiPushClient.getAllTopic(app));

        Activity activity = inFront();
        MiPushClient.clickNotification(app, "报告已出", Collections.singletonMap("type", "24"));
        shadowOf(app.getMainLooper()).idle();
        assertEquals("Scan_reports", SPUtils.getInstance().getString("flavor_rnmodule"));
        assertEquals("报告已出", SPUtils.getInstance().getString("pushContent"));
        assertEquals(IntentActionUtil.getAction("com.belrirel.fsyy"), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aMiPushTappedWithNoAppTaskLaunchesTheAppWithItsModule() {
        ShadowBuild.setManufacturer("Xiaomi");
        RongImManager.init(app);
        shadowOf(app.getMainLooper()).idle();
        // Clears activities started during init, so the final assertion only sees what the tap
        // starts. No inFront here, so no app task is listed.
        shadowOf(app).clearNextStartedActivities();

        MiPushClient.clickNotification(app, "护理", Collections.singletonMap("type", "71"));
        shadowOf(app.getMainLooper()).idle();
        // Type "71" is expected to store module "10070" and set push_launcher.
        assertEquals("10070", SPUtils.getInstance().getString("flavor_rnmodule"));
        assertTrue(SPUtils.getInstance().getBoolean("push_launcher"));
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void hmsOnEmuiStoresThePushToken() {
        ShadowBuild.setManufacturer("HUAWEI");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFacade.getInstance().initActivity(activity);
        // HMS hands the token back asynchronously, so the test polls until pushDeviceToken is
        // non-empty, then expects 32 characters.
        BackendRule.waitFor(() -> !SPUtils.getInstance().getString("pushDeviceToken").isEmpty());
        assertEquals(32, SPUtils.getInstance().getString("pushDeviceToken").length());
    }
}
