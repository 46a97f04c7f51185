/*
 * Tests the login screen against the backend rule's server: SMS-code login with the code the
 * server issued, password login after switching modes, a rejected password, the agreement check,
 * the reset link and the privacy dialog on first start. open builds the screen after clearing the
 * preferences and marking the privacy terms as accepted. next waits until the screen finishes and
 * returns the class name of the screen it started.
 */
package com.landatro.mobilemrb.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.register.RegisterActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.enableClicks;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The login screen as a returning user sees it (privacy terms accepted). */
    public static LoginActivity open() {
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        SPUtils.getInstance().putString("PrivacyPolicy", "1");
        enableClicks();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Use this only on paths that leave the screen: when nothing was started,
     * getNextStartedActivity returns null and the chained call throws.
     */
    private String next(LoginActivity login) throws Exception {
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void smsCodeLoginWithACodeFromTheServerOpensMain() throws Exception {
        LoginActivity login = open();
        login.mEtPhone.setText("13800000001");
        // The code request runs asynchronously, so the test waits until the server has recorded a
        // code for this number before typing it in.
        login.btResetAuth.performClick();
        waitFor(() -> backend.server().smsCode("13800000001") != null);
        login.mEtAuth.setText(backend.server().smsCode("13800000001"));
        // Every login expected to succeed ticks the agreement box first; loginWaitsForTheAgreement
        // shows what happens without it.
        login.mCtvAgreement.setChecked(true);

        login.mBtnLogin.performClick();

        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("13800000001", SPUtils.getInstance().getString("user_phone"));
        assertTrue(SPUtils.getInstance().getString("ticket").length() > 0);
    }

    @Test
    public void passwordLoginAfterTheModeToggle() throws Exception {
        LoginActivity login = open();
        // This tap switches the screen to password mode, which the next two assertions confirm.
        login.mTvRegister.performClick();
        assertEquals(View.VISIBLE, login.mTxtLayoutPswd.getVisibility());
        assertEquals(View.GONE, login.llRegister.getVisibility());
        login.mEtPhone.setText("13800000001");
        login.mEtPswd.setText("Abc@123456");
        login.mCtvAgreement.setChecked(true);

        login.mBtnLogin.performClick();

        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void aWrongPasswordSignsNobodyIn() throws Exception {
        LoginActivity login = open();
        login.mTvRegister.performClick();
        login.mEtPhone.setText("13800000001");
        // It differs from the accepted password only in its last character.
        login.mEtPswd.setText("Abc@123457");
        login.mCtvAgreement.setChecked(true);

        login.mBtnLogin.performClick();

        // The screen shows this toast for the failed answer; after it, no screen has started and
        // the stored ticket is still the empty string.
        waitFor(() -> "数据返回异常".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("ticket"));
    }

    @Test
    public void loginWaitsForTheAgreement() throws Exception {
        LoginActivity login = open();
        login.mTvRegister.performClick();
        login.mEtPhone.setText("13800000001");
        login.mEtPswd.setText("Abc@123456");

        login.mBtnLogin.performClick();
        // There is nothing to wait for here, so a fixed pause lets any background work finish.
        // Idling the main looper then runs what that work posted before the toast and the missing
        // next screen are checked.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(login.getString(com.belrirel.fsyy.R.string.hint_login_no_auth), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() {
        LoginActivity login = open();

        login.mTvResetPswd.performClick();

        // The reset screen is started for a result, so its intent is read with the for-result
        // accessor. Type 1 is the extra the test expects for the reset mode.
        Intent reset = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(1, reset.getIntExtra("type", -1));
    }

    @Test
    public void firstStartAsksForThePrivacyTerms() {
        RuntimeEnvironment.getApplication();
        // Unlike open, no PrivacyPolicy value is stored, so the privacy dialog is the first thing
        // shown.
        SPUtils.getInstance().clear();
        Robolectric.buildActivity(LoginActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
