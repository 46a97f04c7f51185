/*
 * Clears the stored preferences, opens the login screen and agrees in the privacy dialog it shows.
 * The test then checks that the dialog closed, that PrivacyPolicy is stored as "1" and that the
 * push intent service was started. It runs that service by hand and expects its clientid extra to
 * be stored as pushDeviceToken.
 */
package com.landatro.mobilemrb.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.getui.service.GeTuiIntentService;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

/**
 * On the first start the login screen asks for the privacy consent; agreeing records it and starts
 * the services that wait for it: the push registration hands the device token to the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrivacyConsentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void agreeingStartsTheAppServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the preferences removes any recorded consent, so the login screen behaves as on
        // a first start.
        SPUtils.getInstance().clear();
        Robolectric.buildActivity(LoginActivity.class).setup();

        // The latest dialog is the consent dialog the login screen showed during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtils.getInstance().getString("PrivacyPolicy"));
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(GeTuiIntentService.class.getName(), push.getComponent().getClassName());
        // Started services do not run by themselves under Robolectric, so the push service handles
        // its intent here.
        Robolectric.buildIntentService(GeTuiIntentService.class, push).create().handleIntent();
        // The device token stored is exactly the clientid extra of the intent that started the
        // service.
        assertEquals(push.getStringExtra("com.igexin.sdk.clientid"), SPUtils.getInstance().getString("pushDeviceToken"));
    }
}
