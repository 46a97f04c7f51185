/*
 * Robolectric tests of SecuritySettingActivity's two app locks, a password lock and a fingerprint
 * lock, checked through the SPUtils flags security_password and security_fingerprint. The @Before
 * method signs in and gives the emulated phone a fingerprint reader with one enrolled print,
 * keeping its ShadowFingerprintManager in reader so tests can make scans succeed or fail. Each
 * test opens the screen, taps a row through MineSession.click, then drives the newest dialog, with
 * answer() typing into a MaterialDialog's input and pressing its positive button. Together the
 * tests show the locks exclude each other: turning one on clears the other's flag.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LazyApplication ON makes Robolectric create the Application only when something first asks for
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SecuritySettingActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Shadow of the system FingerprintManager; tests call authenticationSucceeds or
     * authenticationFails on it to answer the scan that the open dialog started.
     */
    private ShadowFingerprintManager reader;

    /** The signed-in user's phone has a fingerprint reader with one fingerprint. */
    @Before
    public void phoneWithAFingerprint() {
        MineSession.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Declares the fingerprint system feature so a hasSystemFeature check for it sees true,
        // alongside the detected hardware and the one enrolled print set on the shadow below.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        DeviceKeyStore.install();
    }

    private SecuritySettingActivity open() {
        return Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
    }

    private static MaterialDialog dialog() {
        // Casts the newest dialog Robolectric recorded, so it throws ClassCastException if that
        // dialog is not a MaterialDialog; after a lockout it returns the newer password dialog,
        // not the fingerprint one.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types the password into the dialog's input field and presses its positive button, then calls
     * MineSession.idle so the caller's checks of the stored flags come after that step.
     */
    private static void answer(String password) {
        MaterialDialog dialog = dialog();
        dialog.getInputEditText().setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        MineSession.idle();
    }

    @Test
    public void passwordTurnsThePasswordLockOnAndTheFingerprintLockOff() {
        SPUtils.getInstance().put("security_fingerprint", true);
        SecuritySettingActivity security = open();
        // The stored flag alone sets the switch at open, so the later check shows that the
        // password row, not a fresh screen, cleared it.
        assertTrue(security.mSbFingerprint.isChecked());

        click(security.mFlPassword);
        assertEquals("请输入登录密码开启该功能", dialog().getContentView().getText().toString());
        // Abc@123456 is the password the signed-in session accepts; the wrong-password test types
        // Abc@1234567, one digit longer.
        answer("Abc@123456");

        assertTrue(SPUtils.getInstance().getBoolean("security_password", false));
        // Read with a default of true, this passes only if the key exists and holds false; a
        // missing key would fail it.
        assertFalse(SPUtils.getInstance().getBoolean("security_fingerprint", true));
    }

    @Test
    public void wechatUserWithoutAPasswordKeepsOnlyItsDigest() {
        // Marks the session as is_weixin_login 1 with an empty user_password; with nothing to
        // compare against, the typed password is kept and only its Md5Util digest is stored.
        SPUtils.getInstance().put("is_weixin_login", "1");
        SPUtils.getInstance().put("user_password", "");
        SecuritySettingActivity security = open();

        click(security.mFlPassword);
        answer("Abc@123456");

        assertTrue(SPUtils.getInstance().getBoolean("security_password", false));
        assertEquals(Md5Util.md5("Abc@123456"), SPUtils.getInstance().getString("user_password"));
    }

    @Test
    public void wrongPasswordLeavesTheLockOff() {
        SecuritySettingActivity security = open();

        click(security.mFlPassword);
        // One extra digit is enough to be refused: a toast appears and the flag, read with default
        // false, is absent or false.
        answer("Abc@1234567");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance().getBoolean("security_password", false));
    }

    @Test
    public void fingerprintTurnsTheFingerprintLockOnAndThePasswordLockOff() {
        // The password lock starts on so the end of the test can show that the fingerprint success
        // clears it.
        SPUtils.getInstance().put("security_password", true);
        SecuritySettingActivity security = open();

        click(security.mFlFingerprint);
        assertEquals("请验证指纹开启该功能", dialog().getTitleView().getText().toString());
        // Fires the success callback of the authentication the dialog started; the flags and the
        // closed dialog are checked after MineSession.idle.
        reader.authenticationSucceeds();
        MineSession.idle();

        assertTrue(SPUtils.getInstance().getBoolean("security_fingerprint", false));
        assertFalse(SPUtils.getInstance().getBoolean("security_password", true));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void tooManyFailedFingerprintsAskForThePasswordInstead() throws Exception {
        SecuritySettingActivity security = open();
        click(security.mFlFingerprint);
        // The message view is held before any scan so the same view can be read once the failure
        // has updated it.
        TextView message = dialog().getCustomView().findViewById(R.id.tv_errMsg);

        reader.authenticationFails();
        MineSession.idle();
        assertEquals("验证失败，请重试", message.getText().toString());
        // After one failure is shown, DeviceKeyStore.lockOut passes the lockout message through
        // the reader; from here dialog() returns the password dialog that replaces the scan, and
        // the right password turns the fingerprint lock on.
        DeviceKeyStore.lockOut(reader, "尝试次数过多，请稍后再试");
        MineSession.idle();

        assertEquals("验证失败次数过多", dialog().getTitleView().getText().toString());
        answer("Abc@123456");
        assertTrue(SPUtils.getInstance().getBoolean("security_fingerprint", false));
    }
}
