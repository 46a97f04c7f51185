/*
 * Shows the quick re-login screen for a stored account, with either a password field or a
 * fingerprint prompt depending on the "type" extra (0 means password, any other value
 * fingerprint). initView picks the mode and, in fingerprint mode, starts sensor authentication
 * whose results return through FingerprintCallback. initData shows the masked stored phone number.
 * Clicks from the three bound views reach onClick, which checks the password, switches mode or
 * opens full login. The cancellation signal is shared between startFingerprintAuth and onDestroy,
 * so a pending scan stops when the screen closes.
 */
package com.landatro.mobilemrb.ui.login.verify;

import app.base.lib.common.ui.util.StatusBarUtil;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppActivity;
import com.landatro.mobilemrb.dialog.DialogUtils;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.register.RegisterActivity;
import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.fingerprint.CryptoObjectHelper;
import com.zhuxing.baseframe.utils.fingerprint.FingerprintHelper;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class VerifyLoginActivity extends BaseAppActivity {

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.layout_pswd)
    LinearLayout mLayoutPswd;
    @BindView(R.id.et_pswd)
    EditText mEtPswd;
    @BindView(R.id.tv_loginName)
    TextView mTvLoginName;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_pswd_action)
    TextView mTvPswdAction;
    @BindView(R.id.layout_fingerprint)
    LinearLayout mLayoutFingerprint;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * 手机号
     */
    private String userPhone;
    /**
     * 登录方式
     */
    private int loginType;

    /**
     * Once cancelled, a signal stays cancelled, so startFingerprintAuth swaps in a fresh one
     * before scanning again.
     */
    private CancellationSignal cancelSignal = new CancellationSignal();  //验证系统指纹系统的取消对象

    /**
     * Time in milliseconds of the last Back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long lastBackPressTime = 0;  //上次返回事件


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        // A missing extra defaults to 0, so password mode is used unless the caller asks
        // otherwise.
        loginType = getIntent().getIntExtra("type", 0);
        if (isPasswordLogin()) {
            mLayoutPswd.setVisibility(View.VISIBLE);
            mBtnLogin.setVisibility(View.VISIBLE);
            mTvPswdAction.setText(ResUtils.getString(R.string.txt_login_reset_pswd));
        } else {
            mLayoutFingerprint.setVisibility(View.VISIBLE);
            mTvPswdAction.setText("密码登录");
            // In fingerprint mode the scan starts at once, without an extra tap.
            startFingerprintAuth();
        }
    }

    @Override
    public void initData() {
        userPhone = SPUtils.getInstance().getString("user_phone");
        if (!TextUtils.isEmpty(userPhone)) {
            // Only the masked form is displayed; an empty stored number leaves the name view as
            // the layout defines it.
            mTvLoginName.setText(AppUtils.maskMobile(userPhone));
        }
    }

    private boolean isPasswordLogin() {
        return loginType == 0;
    }

    @OnClick({R.id.btn_login, R.id.tv_pswd_action, R.id.tv_switchAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                checkPswd();
                break;
            case R.id.tv_pswd_action:
                // The same text acts as the reset-password link in password mode and as the switch
                // to password mode in fingerprint mode.
                if (isPasswordLogin()) {
                    Intent it = new Intent(this, RegisterActivity.class);
                    // The register screen opens with type 1 and the stored phone number, and this
                    // screen stays open underneath.
                    it.putExtra("type", 1);
                    it.putExtra("phone", userPhone);
                    startActivity(it);
                } else {
                    // Switching relaunches this activity with type 0 and finishes the current one,
                    // whose onDestroy cancels the running fingerprint scan.
                    Intent it = new Intent(this, VerifyLoginActivity.class);
                    it.putExtra("type", 0);
                    startActivity(it);
                    finish();
                }
                break;
            case R.id.tv_switchAccount:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pswd_verify;
    }

    @Override
    protected void onDestroy() {
        // Stops any pending fingerprint request when the screen closes; calling cancel on a signal
        // never passed to authenticate does nothing.
        cancelSignal.cancel();
        super.onDestroy();
    }

    /**
     * 校验密码
     */
    private void checkPswd() {
        // textChanges emits the current text as soon as it is subscribed to. Subscribing and
        // disposing at once therefore gives exactly one synchronous check of what is typed now,
        // not a lasting listener.
        RxTextView.textChanges(mEtPswd)
                .map(new EmptyInputFunction(this))
                .subscribe(new PswdCheckConsumer(this))
                .dispose();
    }

    /**
     * 启动指纹验证
     */
    private void startFingerprintAuth() {
        // Below API level M nothing is started, and the fingerprint layout stays shown without a
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManagerCompat fpmc = FingerprintHelper.getInstance(this);
            // A null result from the helper leads to the dialog that sends the user to full login.
            if (fpmc != null) {
                try {
                    // A cancelled signal is replaced because authenticate does not start a scan on
                    // one. On the first call the field's initial signal is used.
                    if (cancelSignal.isCanceled()) {
                        cancelSignal = new CancellationSignal();
                    }
                    // Flags 0 and a null handler select the default behaviour, with callbacks
                    // delivered on the main thread.
                    fpmc.authenticate(new CryptoObjectHelper().buildCryptoObject(), 0, cancelSignal, new FingerprintCallback(this), null);
                } catch (Exception e) {
                    // Any failure, including building the crypto object, is only printed, and the
                    // screen then stays without an active scan.
                    e.printStackTrace();
                }
            } else {
                showFingerprintNotSetDialog();
            }
        }
    }


    /**
     * 显示设置指纹
     */
    private void showFingerprintNotSetDialog() {
        Dialog dialog = DialogUtils.showConfirmDialog(this,
                null,
                getString(R.string.txt_not_set_fingerprint),
                null,
                null,
                new FingerprintSetupDialogCallback(this),
                null);
        if (dialog != null) {
            // Not cancelable, so Back or a tap outside cannot dismiss the dialog without going
            // through its callback.
            dialog.setCancelable(false);
        }
    }

    /**
     * 显示指纹验证次数过多
     */
    final void showTooManyFailuresDialog() {
        // Package-level access lets FingerprintCallback call this on lockout, and the confirm
        // callback sends the user to full login.
        Dialog dialog = DialogUtils.showConfirmDialog(this,
                null,
                "验证失败次数过多，请使用密码登录",
                null,
                null,
                new RetryLoginDialogCallback(this),
                null);
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Two Back presses within 3000 ms exit. For example, presses at t=10000 and t=12000
            // differ by 2000, so the second calls onBackPressed. A third press at t=16000 differs
            // from the stored 10000 by 6000 and shows the hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
                ToastUtils.show(String.format(ResUtils.getString(R.string.hint_exit_app), ResUtils.getString(R.string.app_name_mocire)));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                onBackPressed();
            }
            // Returning true consumes Back, so only the two-press rule can close the screen this
            // way.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
