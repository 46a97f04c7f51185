/*
 * Tests the splash screen's routing. With empty preferences it counts down, loads its config from
 * the backend and moves on to the login screen. A stored ticket plus a skip tap leads either to
 * the app lock or to the main screen. The backend rule wraps every test, freshPrefs creates the
 * application and empties its preferences, and each test then seeds what it needs before building
 * the activity.
 */
package com.landatro.mobilemrb.ui.flash;

import android.content.Intent;

import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.login.verify.VerifyLoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.cache.SessionCache;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendRule;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With lazy loading on, Robolectric creates the application only when
 * RuntimeEnvironment.getApplication() is first called.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FlashActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void splashLoadsItsConfigCountsDownAndGoesOnToLogin() throws Exception {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The countdown and the config request run until the activity finishes itself, and only
        // then is the next intent read.
        waitFor(flash::isFinishing);

        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The config's page list has reached the session cache.
        assertFalse(SessionCache.getInstance().getList("staticPage", PageConf.class).isEmpty());
        // The refresh time from the backend's answer is kept in the preferences under this key.
        assertEquals("2024-01-01 00:00:00", SPUtils.getInstance().getString("dataRefresh_static_resource_time"));
        // The skip label ends at zero, so the countdown ran out rather than being skipped.
        assertEquals("跳过 0", flash.mBtnSkip.getText().toString());
    }

    /** The app's preferences, emptied: the app starts on first use, after the backend rule ran. */
    @Before
    public void freshPrefs() {
        // Touching the application here makes Robolectric create it before SPUtils is used.
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
    }

    @Test
    public void skipWithTicketAndLockGoesToTheAppLock() {
        // A ticket plus the fingerprint flag sends the skip to the lock screen in mode 1, the mode
        // VerifyLoginActivityTest opens for fingerprint unlock.
        SPUtils.getInstance().getInstance().put("ticket", "seedticket100001");
        SPUtils.getInstance().put("security_fingerprint", true);
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();

        flash.mBtnSkip.performClick();

        // The test reads the next intent straight after the tap, so the skip is expected to leave
        // without any wait.
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(VerifyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }

    @Test
    public void skipWithTicketGoesToMain() {
        // With a ticket but no fingerprint flag, skipping goes straight to the main screen with
        // ticketLogin set.
        SPUtils.getInstance().put("ticket", "seedticket100001");
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();

        flash.mBtnSkip.performClick();

        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ticketLogin", false));
    }

    @Test
    public void splashWhoseConfigFailsStillMovesOn() throws Exception {
        // The test relies on the config request failing against this local address, and the splash
        // must still reach the login screen.
        BusinessApplication.setToken("http://127.0.0.1:9");
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        waitFor(flash::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }
}
