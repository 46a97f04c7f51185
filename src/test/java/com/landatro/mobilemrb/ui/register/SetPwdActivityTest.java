/*
 * Robolectric tests of the set-password screen that a first SMS-code login of a new mobile leads
 * to, run against the backend held by BackendRule. firstLogin drives LoginActivity from mobile
 * entry to login, then builds SetPwdActivity from the exact intent the login started, so the
 * screen receives what the login handed on. The tests then check three outcomes: matching
 * passwords reach MainActivity with the MD5 of the password stored, different passwords leave the
 * screen open with an error, and closing the screen reaches MainActivity with no password stored.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.login.LoginActivityTest;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.bean.User;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.enableClicks;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SetPwdActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A first SMS-code login of a new mobile: the login goes on to set a password. */
    private SetPwdActivity firstLogin(String mobile) throws Exception {
        LoginActivity login = LoginActivityTest.open();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.bt_reset_auth).performClick();
        // Sending the code is asynchronous, so this polls until the server holds a code for this
        // mobile; reading it any sooner would type null into the code field.
        waitFor(() -> backend.server().smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_auth)).setText(backend.server().smsCode(mobile));
        ((CheckBox) login.findViewById(R.id.ctv_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The login finishes only once the backend has answered, so the next started activity can
        // be read only after this point.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Reaching SetPwdActivity rather than any other screen shows that the login took the
        // new-mobile route.
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        enableClicks();
        return Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
    }

    /**
     * Each getNextStartedActivity call takes the next intent off the shadow's queue, so a second
     * call returns a later start or null.
     */
    private static String nextScreen(SetPwdActivity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLoginOfANewMobileSetsAPasswordThenOpensMain() throws Exception {
        SetPwdActivity setPwd = firstLogin("13900000002");
        setPwd.mEtPswd.setText("Abc@12345");
        setPwd.mEtNewPswd.setText("Abc@12345");

        setPwd.mBtnRegister.performClick();

        // The password request is asynchronous as well, and the screen finishes only after it has
        // been answered.
        waitFor(setPwd::isFinishing);
        Intent main = shadowOf(setPwd).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13900000002", ((User) main.getSerializableExtra("user")).getMobile());
        // What is stored is the MD5 of the password, not the plain text the user typed.
        assertEquals(Md5Util.md5("Abc@12345"), SPUtils.getInstance().getString("user_password"));
    }

    @Test
    public void passwordsThatDifferStayOnTheScreen() throws Exception {
        SetPwdActivity setPwd = firstLogin("13900000003");
        setPwd.mEtPswd.setText("Abc@12345");
        setPwd.mEtNewPswd.setText("Abc@12346");

        setPwd.mBtnRegister.performClick();

        // The mismatch is caught on the screen itself: the error appears on the password layout,
        // no activity is started and the screen stays open.
        assertEquals(setPwd.getString(R.string.txt_set_pswd_error), setPwd.mTxtLayoutPswd.getError().toString());
        assertNull(shadowOf(setPwd).getNextStartedActivity());
        assertFalse(setPwd.isFinishing());
    }

    @Test
    public void closingSkipsThePasswordAndOpensMain() throws Exception {
        SetPwdActivity setPwd = firstLogin("13900000004");

        setPwd.findViewById(R.id.iv_page_close).performClick();

        assertEquals(MainActivity.class.getName(), nextScreen(setPwd));
        // Skipping the step stores no password, so the stored value stays empty.
        assertEquals("", SPUtils.getInstance().getString("user_password"));
    }
}
