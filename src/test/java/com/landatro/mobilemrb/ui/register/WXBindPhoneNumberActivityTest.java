/*
 * Drives the WeChat bind screen with a fixed WeChat profile passed as JSON in the "weixininfo"
 * extra. bind enters a mobile, requests a code, waits for the backend to issue it, submits, and
 * waits for the screen to finish. The caller then reads where the flow went: MainActivity for a
 * mobile that has a user, or WXRegisterActivity for a new mobile. The third test replaces RxJava's
 * computation scheduler with a TestScheduler so that the two-second click throttle can be moved
 * past without waiting in real time.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.bean.User;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat sign-in of an account no user is bound to: WXEntryActivity (infra2's test) hands the user's
 * WeChat profile to the bind screen; from there a mobile is bound, or a new mobile registered with a
 * password.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WXBindPhoneNumberActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The bind screen as WXEntryActivity opens it for the seed's unbound WeChat account. */
    private static WXBindPhoneNumberActivity openBind() {
        // With LazyApplication on, the application is created on first access; touching it here
        // makes it exist before SPUtils.getInstance reads the preferences.
        RuntimeEnvironment.getApplication();
        // Starting from empty preferences means the is_weixin_login and ticket assertions see only
        // what this flow wrote.
        SPUtils.getInstance().clear();
        // These openid and unionid values are those of the seed's unbound WeChat account that the
        // class comment refers to.
        String weixinInfo = "{\"openid\":\"wxopen100002\",\"unionid\":\"wxunion100002\",\"nickname\":\"微信李四\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXBindPhoneNumberActivity.class)
                .putExtra("weixininfo", weixinInfo);
        return Robolectric.buildActivity(WXBindPhoneNumberActivity.class, intent).setup().get();
    }

    private void bind(WXBindPhoneNumberActivity bind, String mobile) throws Exception {
        bind.mEtPhone.setText(mobile);
        bind.mEtAuth.requestFocus();
        // The test requires the obtain-code control to be shown at this point, once a mobile is
        // entered and the code field has focus.
        assertEquals(View.VISIBLE, bind.mTvObtainAuth.getVisibility());
        bind.mTvObtainAuth.performClick();
        waitFor(() -> backend.server().smsCode(mobile) != null);
        bind.mEtAuth.setText(backend.server().smsCode(mobile));
        bind.mBtnRegister.performClick();
        // Both outcomes, Main and register, finish the bind screen, so the helper waits only for
        // that and leaves reading the next intent to the caller.
        waitFor(bind::isFinishing);
    }

    private static Intent next(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void bindsTheMobileOfAUserAndSignsIn() throws Exception {
        WXBindPhoneNumberActivity bind = openBind();

        bind(bind, "13800000001");

        Intent main = next(bind);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13800000001", ((User) main.getSerializableExtra("user")).getMobile());
        // A WeChat sign-in marks is_weixin_login as "1" and stores a non-empty ticket.
        assertEquals("1", SPUtils.getInstance().getString("is_weixin_login"));
        assertTrue(SPUtils.getInstance().getString("ticket").length() > 0);
    }

    @Test
    public void aNewMobileGetsAPasswordOnTheRegisterScreenAndSignsIn() throws Exception {
        WXBindPhoneNumberActivity bind = openBind();
        bind(bind, "13700000007");
        Intent registerIntent = next(bind);
        assertEquals(WXRegisterActivity.class.getName(), registerIntent.getComponent().getClassName());
        // The register screen receives the WeChat profile JSON with the bound mobile added under
        // "mobile".
        assertEquals("13700000007", JSON.parseObject(registerIntent.getStringExtra("weixininfo")).getString("mobile"));
        WXRegisterActivity register = Robolectric.buildActivity(WXRegisterActivity.class, registerIntent).setup().get();

        register.mEtPswd.setText("Abc@12345");
        register.mCtvAgreement.setChecked(true);
        register.mBtnRegister.performClick();

        waitFor(register::isFinishing);
        Intent main = next(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        User user = (User) main.getSerializableExtra("user");
        assertEquals("13700000007", user.getMobile());
        // Registering with a password leaves the signed-in user flagged as having one set.
        assertTrue(user.getSetPwd());
        assertEquals("1", SPUtils.getInstance().getString("is_weixin_login"));
    }

    @Test
    public void bindAndRegisterCheckTheirInputFirst() {
        // The buttons take one click in two seconds: the test's clock moves on between clicks.
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler RxJava asks for becomes the test clock; the finally block
        // resets the plugins so later tests get real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            WXBindPhoneNumberActivity bind = openBind();
            // A seven-digit number is rejected before any request is made.
            bind.mEtPhone.setText("1380000");
            bind.mBtnRegister.performClick();
            assertEquals(bind.getString(R.string.hint_phone_error), ShadowToast.getTextOfLatestToast());
            bind.mEtPhone.setText("13800000001");
            // Moving past the two-second window keeps the next click from being dropped by the
            // throttle.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            bind.mBtnRegister.performClick();
            // With a valid mobile but an empty code, the screen asks for the code instead.
            assertEquals(bind.getString(R.string.hint_input_auth), ShadowToast.getTextOfLatestToast());
            // Runs any work posted to the main thread, so that the check on finishing sees it.
            ShadowLooper.idleMainLooper();
            assertFalse(bind.isFinishing());

            // The register screen is opened directly, with a profile that already carries a code
            // and a mobile.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXRegisterActivity.class)
                    .putExtra("weixininfo", "{\"openid\":\"wxopen100002\",\"unionid\":\"wxunion100002\",\"code\":\"1\",\"mobile\":\"13700000008\"}");
            WXRegisterActivity register = Robolectric.buildActivity(WXRegisterActivity.class, intent).setup().get();
            register.mEtPswd.setText("Abc@12345");
            register.mBtnRegister.performClick();
            // With the agreement unchecked, this is the error shown, even though the password
            // would pass.
            assertEquals(register.getString(R.string.hint_register_no_auth), ShadowToast.getTextOfLatestToast());
            register.mCtvAgreement.setChecked(true);
            // "abc12345" fails the password format check that "Abc@12345" passes in the previous
            // test.
            register.mEtPswd.setText("abc12345");
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            register.mBtnRegister.performClick();
            assertEquals("密码格式不正确，请核对后重试！", ShadowToast.getTextOfLatestToast());
            ShadowLooper.idleMainLooper();
            assertFalse(register.isFinishing());
            // Neither rejected click started another screen.
            assertNull(next(register));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
