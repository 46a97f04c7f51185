/*
 * Robolectric tests of RegisterActivity in two modes: register, when opened with no extras, and
 * reset password, when LoginActivity's reset link starts it for a result. requestCode asks the
 * test server for an SMS code the way a user does and reads the code back from the server; submit
 * fills the form, ticks the agreement and waits for the result dialog. Other tests check the order
 * of the form's checks on a controlled clock, a wrong code and a blocked mobile, and the reset
 * test carries the new password back through LoginActivity to a sign-in.
 */
package com.landatro.mobilemrb.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.login.LoginActivityTest;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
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

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static RegisterActivity open(Intent intent) {
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** The register screen as nothing in the app opens it: type 0, register. */
    private static RegisterActivity openRegister() {
        // With LazyApplication ON this creates the Application before SPUtils is used; clearing
        // SPUtils then starts each register test with no stored values.
        RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        return open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    /** Asks for a code as the user does: the button shows once the code field has the focus. */
    private String requestCode(RegisterActivity screen, String mobile) throws Exception {
        screen.mEtPhone.setText(mobile);
        screen.mEtAuth.requestFocus();
        assertEquals(View.VISIBLE, screen.mTvObtainAuth.getVisibility());
        screen.mTvObtainAuth.performClick();
        // The test server records the code it sends, so the test reads it there instead of from an
        // SMS.
        waitFor(() -> backend.server().smsCode(mobile) != null);
        return backend.server().smsCode(mobile);
    }

    private static MaterialDialog submit(RegisterActivity screen, String code, String password) throws Exception {
        screen.mEtAuth.setText(code);
        screen.mEtPswd.setText(password);
        screen.mCtvAgreement.setChecked(true);
        screen.mBtnRegister.performClick();
        // Waits until the newest dialog is a MaterialDialog, the result dialog that the server's
        // answer brings up.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneSignsIn() throws Exception {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.tv_reset_pswd).performClick();
        // The started intent is kept so receiveResult below can hand the result back for the same
        // request.
        Intent resetIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reset = open(resetIntent);
        assertEquals(reset.getString(R.string.txt_reset_pswd_title), reset.mTvTitle.getText().toString());

        MaterialDialog done = submit(reset, requestCode(reset, "13800000001"), "Xyz#98765");
        assertEquals(reset.getString(R.string.txt_reset_pswd_success), done.getTitleView().getText().toString());
        // Only the MD5 digest of the new password is stored under user_password.
        assertEquals(Md5Util.md5("Xyz#98765"), SPUtils.getInstance().getString("user_password"));
        done.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Delivers the reset screen's result to LoginActivity, which fills its phone field with
        // the reset mobile.
        shadowOf(login).receiveResult(resetIntent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.tv_register).performClick();
        ((EditText) login.findViewById(R.id.et_pswd)).setText("Xyz#98765");
        ((android.widget.CheckBox) login.findViewById(R.id.ctv_agreement)).setChecked(true);
        // Signing in with the new password finishes LoginActivity and starts MainActivity, showing
        // the server took the reset.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registersANewMobileWithAPassword() throws Exception {
        RegisterActivity register = openRegister();
        assertEquals(register.getString(R.string.txt_register_title), register.mTvTitle.getText().toString());

        MaterialDialog done = submit(register, requestCode(register, "13700000003"), "Abc@12345");
        assertEquals(register.getString(R.string.txt_register_success), done.getTitleView().getText().toString());
        done.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The result intent's phone extra carries the registered mobile back to the caller.
        assertEquals("13700000003", shadowOf(register).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void theFormStopsAtTheFirstBrokenRule() {
        // The button takes one click in two seconds: the test's clock moves on between clicks.
        TestScheduler clock = new TestScheduler();
        // RxJavaPlugins routes the computation scheduler to the TestScheduler, so the two-second
        // window passes only on advanceTimeBy; the reset in finally restores the real schedulers
        // even if an assertion fails.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            RegisterActivity register = openRegister();
            register.mEtPhone.setText("13700000004");
            register.mEtAuth.setText("123456");
            register.mEtPswd.setText("Abc@12345");

            // The first click, with the agreement box still unticked, shows hint_register_no_auth
            // as a toast and nothing else is checked.
            register.mBtnRegister.performClick();
            assertEquals(register.getString(R.string.hint_register_no_auth), ShadowToast.getTextOfLatestToast());

            register.mCtvAgreement.setChecked(true);
            // A seven-digit mobile fails next, shown as the phone layout's error.
            register.mEtPhone.setText("1370000");
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            register.mBtnRegister.performClick();
            assertEquals(register.getString(R.string.hint_phone_error), register.mTxtLayoutPhone.getError().toString());

            register.mEtPhone.setText("13700000004");
            // With the mobile valid again, an empty code fails next, on the code layout.
            register.mEtAuth.setText("");
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            register.mBtnRegister.performClick();
            assertEquals(register.getString(R.string.hint_input_auth), register.mTxtLayoutAuth.getError().toString());

            register.mEtAuth.setText("123456");
            // Each differs from the accepted Abc@12345: 7 characters, 17 characters, no symbol, no
            // capital or digit, no letter; every one gets the same toast.
            for (String weak : new String[]{"Ab@1234", "Abc@123456789012x", "Abcd12345", "abc@defgh", "1234@5678"}) {
                // Clearing the toasts first makes each assertion see only the toast of this click.
                ShadowToast.reset();
                register.mEtPswd.setText(weak);
                clock.advanceTimeBy(2, TimeUnit.SECONDS);
                register.mBtnRegister.performClick();
                assertEquals(weak, "密码格式不正确，请核对后重试！", ShadowToast.getTextOfLatestToast());
            }
            // After the queued work runs there is still no dialog and the screen is open, so none
            // of the clicks submitted the form.
            ShadowLooper.idleMainLooper();
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(register.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aWrongCodeShowsTheServersAnswerAndStays() throws Exception {
        RegisterActivity register = openRegister();
        String code = requestCode(register, "13700000005");
        // Picks a code sure to differ from the real one: 000000, or 111111 when 000000 is the real
        // code.
        register.mEtAuth.setText(code.equals("000000") ? "111111" : "000000");
        register.mEtPswd.setText("Abc@12345");
        register.mCtvAgreement.setChecked(true);

        register.mBtnRegister.performClick();

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aBlockedMobileGetsNoCodeButTheBlacklistNotice() throws Exception {
        RegisterActivity register = openRegister();
        // The test server blocks this mobile, so asking for a code brings a notice dialog and no
        // code is recorded for it.
        register.mEtPhone.setText("13800000906");
        register.mEtAuth.requestFocus();

        register.mTvObtainAuth.performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号已被限制使用，请联系客服", notice.getContentView().getText().toString());
        assertNull(backend.server().smsCode("13800000906"));
    }
}
