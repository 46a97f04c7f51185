/*
 * Security settings screen with a password-lock switch, a fingerprint-lock switch and, for one
 * hospital, a notification switch. The switches stay disabled and only show state. Throttled taps
 * on their frames open dialogs, and helper classes in this package update the SPUtils flags
 * security_password and security_fingerprint and the switches once the login password or a
 * fingerprint is verified. Each dialog learns whether it turns a lock on or off from the current
 * flag. A fingerprint lockout falls back to showAttemptsExceededDialog. cancellationSignal and
 * fingerprintCancelled are shared with those helpers.
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import androidx.core.os.CancellationSignal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.dialog.DialogUtils;
import com.landatro.mobilemrb.view.SwitchButton;
import com.belrirel.fsyy.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.fingerprint.CryptoObjectHelper;
import com.zhuxing.baseframe.utils.fingerprint.FingerprintUtil;

import java.util.concurrent.TimeUnit;

/**
 * 安全设置
 * <p>
 */
public class SecuritySettingActivity extends BaseAppActivity {

    @BindView(R.id.status_bar)
    View mStatusBar;
    TitleBar titleBar;
    @BindView(R.id.sb_password)
    SwitchButton mSbPassword;
    @BindView(R.id.fl_password)
    FrameLayout mFlPassword;
    @BindView(R.id.sb_fingerprint)
    SwitchButton mSbFingerprint;
    @BindView(R.id.fl_fingerprint)
    FrameLayout mFlFingerprint;
    @BindView(R.id.rl_fingerprint)
    RelativeLayout mRlFingerprint;
    @BindView(R.id.re_passwd)
    RelativeLayout mre_passwd;
    @BindView(R.id.rl_notifaction)
    RelativeLayout rl_notifaction;
    @BindView(R.id.fl_notifaction)
    FrameLayout fl_notifaction;
    @BindView(R.id.sb_notifaction)
    SwitchButton sb_notifaction;

    /**
     * FingerprintDismissListener cancels this signal when the fingerprint dialog closes.
     * showFingerprintDialog replaces it once canceled, because a canceled signal stays canceled.
     */
    CancellationSignal cancellationSignal = new CancellationSignal();
    /**
     * FingerprintCancelListener sets this flag, and FingerprintAuthCallback.onAuthenticationError
     * reads and clears it. After a user cancel, the error does not open the lockout dialog.
     */
    boolean fingerprintCancelled = false;


    @SuppressLint("CheckResult")
    @Override
    public void initView() {

        // When is_weixin_login is "1", the change-password row is hidden.
        if (SPUtils.getInstance().getString("is_weixin_login").equals("1")) {
            mre_passwd.setVisibility(View.GONE);
        } else {
            mre_passwd.setVisibility(View.VISIBLE);
        }

        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        titleBar = new TitleBar(this);
        // The title depends on BusinessFacade's unlock mode.
        if (BusinessFacade.getInstance().isUnlockMode()) {
            titleBar.setTitle("解锁方式");
        } else {
            titleBar.setTitle(getString(R.string.txt_security_setting_activity_title));
        }
        // The notification row is shown only when this hospital check is true.
        if(BusinessUtil.isHospital("beizhong")){
            rl_notifaction.setVisibility(View.VISIBLE);
        }else {
            rl_notifaction.setVisibility(View.GONE);
        }
        // throttleFirst drops repeated taps within two seconds, so a double tap opens one dialog.
        RxView.clicks(fl_notifaction).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            openNotificationSettings();
        });

        // The stored flag is passed as closing: if the password lock is on, the dialog turns it
        // off.
        RxView.clicks(mFlPassword).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            showPasswordDialog(SPUtils.getInstance().getBoolean("security_password", false));
        });
        // The same applies to fingerprint: true means the dialog will turn the fingerprint lock
        // off.
        RxView.clicks(mFlFingerprint).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            showFingerprintDialog(SPUtils.getInstance().getBoolean("security_fingerprint", false));
        });
    }

    @Override
    public void initData() {
        // The fingerprint row is hidden when FingerprintUtil reports no support.
        mRlFingerprint.setVisibility(FingerprintUtil.isFingerprintSupported(this) ? View.VISIBLE : View.GONE);
        boolean password = SPUtils.getInstance().getBoolean("security_password", false);
        boolean fingerprint = SPUtils.getInstance().getBoolean("security_fingerprint", false);
        mSbPassword.setChecked(password);
        mSbFingerprint.setChecked(fingerprint);
        // Disabled switches only display state; every change goes through the frame taps and
        // dialogs.
        mSbPassword.setEnabled(false);
        mSbFingerprint.setEnabled(false);

        // The notification switch mirrors the system setting and is refreshed in onActivityResult.
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        sb_notifaction.setChecked(isEnabled);
        sb_notifaction.setEnabled(false);

    }

    /**
     * Non-cancelable dialog that asks for the login password. On confirm, PasswordToggleListener
     * applies the change. The cancel button only closes it, and PasswordDismissResetListener keeps
     * both switches disabled.
     */
    private void showPasswordDialog(final boolean closing) {
        String content = closing ? "请输入登录密码关闭该功能" : "请输入登录密码开启该功能";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false)
                .content(content)
                .input("登录密码", null, new PasswordInputCallback(this))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .positiveText("确定")
                .onPositive(new PasswordToggleListener(this, closing))
                .negativeText("取消")
                .dismissListener(new PasswordDismissResetListener(this))
                .show();
    }

    /**
     * Shows the fingerprint dialog and starts one authentication whose results go to
     * FingerprintAuthCallback. isclose means the same as closing elsewhere.
     */
    private void showFingerprintDialog(final boolean isclose) {
        String content = isclose ? "请验证指纹关闭该功能" : "请验证指纹开启该功能";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.title(content).customView(R.layout.dialog_fingerprint_verification, true)
                .negativeText("取消")
                .onNegative(new FingerprintCancelListener(this));
        // With cancelable(false) and back consumed, the dialog closes through the cancel button,
        // the callback or the failure paths below.
        builder.keyListener(new BackKeyDismissListener(this));
        builder.dismissListener(new FingerprintDismissListener(this));
        MaterialDialog dialog = builder.show();
        // tv_errMsg in the custom layout shows help, failure and error text.
        TextView errorView = dialog.getCustomView().findViewById(R.id.tv_errMsg);
        // Below Android M nothing is started, and the dialog stays open with only its cancel
        // button.
        if (dialog.isShowing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManagerCompat fingerprintManager = FingerprintUtil.getFingerprintManager(this);
            // With no manager, the dialog is closed and the user is told that no fingerprint is
            // set.
            if (fingerprintManager == null) {
                if (dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
                    dialog.dismiss();
                }
                showFingerprintNotSetDialog();
            } else {
                try {
                    // Authentication does not start with a signal that is already canceled, so a
                    // fresh one is made after an earlier dismissal.
                    if (cancellationSignal.isCanceled()) {
                        cancellationSignal = new CancellationSignal();
                    }
                    // Each call gets a new callback bound to this dialog, its message view and the
                    // closing mode.
                    fingerprintManager.authenticate(new CryptoObjectHelper().buildCryptoObject(), 0, cancellationSignal, new FingerprintAuthCallback(this, errorView, isclose, dialog), null);
                } catch (Exception e) {
                    LogUtils.error(SecuritySettingActivity.class.getSimpleName(), e.getMessage());
                    dialog.dismiss();
                    ToastUtils.show("指纹验证启动失败");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // This request code matches the one used in openNotificationSettings. The switch is
        // re-read from the system on return and kept disabled.
        if (requestCode == 19918) {
            boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            sb_notifaction.setChecked(isEnabled);
            sb_notifaction.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key is reported as handled here; all other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both toggle listeners call this check. Empty or null input shows the password hint toast and
     * returns false.
     */
    final boolean checkPasswordNotEmpty(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(ResUtils.getString(R.string.hint_input_pswd));
            return false;
        }
        return true;
    }

    /**
     * Fallback after a fingerprint lockout that asks for the login password instead. When it
     * matches, FingerprintToggleListener applies the same closing mode to the fingerprint flag.
     */
    final void showAttemptsExceededDialog(final boolean closing) {
        String content = closing ? "请输入登录密码关闭该功能" : "请输入登录密码开启该功能";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false)
                .title("验证失败次数过多").content(content)
                .input("登录密码", null, new AttemptsInputCallback(this))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .positiveText("确定")
                .onPositive(new FingerprintToggleListener(this, closing))
                .negativeText("取消")
                .dismissListener(new PasswordAttemptsDismissListener(this))
                .show();
    }

    /**
     * Shown when no fingerprint manager is available; only the message is passed.
     */
    private void showFingerprintNotSetDialog() {
        DialogUtils.showConfirmDialog(
                SecuritySettingActivity.this,
                null, getString(R.string.txt_not_set_fingerprint),
                null, null, null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    /**
     * Opens the system notification settings for this app, choosing the intent by SDK level, and
     * waits for the result under request code 19918.
     */
    private void openNotificationSettings() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.areNotificationsEnabled();
        final Intent intent = new Intent();

        int uid = Build.VERSION.SDK_INT;
        // Android O and later take the package in EXTRA_APP_PACKAGE.
        if (uid >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (uid >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (uid == Build.VERSION_CODES.KITKAT) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
        } else if (uid >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivityForResult(intent, 19918);
    }

}
