/*
 * Runs the phone login screen, which switches between SMS-code login (loginType "2", the start
 * state) and password login ("1"). initView turns the three text fields into RxBinding text
 * streams and binds each to per-field validation. It also throttles the login and code buttons so
 * that each tap runs one check of the current text and hands the result to a consumer. The
 * presenter reports bad input back through showPhoneError and showPswdError, which mark the field
 * and raise the keyboard. The navigate methods reset two preference flags and finish this screen.
 * A WeChat path sends an auth request and listens on the RxBus until onDestroy cancels the
 * subscription.
 */
package com.landatro.mobilemrb.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.dialog.AppUpdater;
import com.landatro.mobilemrb.startup.PrivacyManager;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.register.RegisterActivity;
import com.landatro.mobilemrb.ui.register.SetPwdActivity;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mociremrb.bean.User;
import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.EditTextDrawableHelper;
import com.zhuxing.baseframe.utils.KeyboardUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.TimeUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import support.base.event.bus.rx.RxEvent;
import support.base.event.bus.rx.RxBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class LoginActivity extends BaseAppMvpActivity<LoginView, LoginRepository, LoginPresenter>
        implements LoginView {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.txt_layout_phone)
    TextInputLayout mTxtLayoutPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.txt_layout_pswd)
    TextInputLayout mTxtLayoutPswd;
    @BindView(R.id.et_pswd)
    EditText mEtPswd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_reset_pswd)
    TextView mTvResetPswd;
    @BindView(R.id.liner_fs)
    LinearLayout liner_fs;
    @BindView(R.id.liner_weixin)
    LinearLayout liner_weixin;
    @BindView(R.id.liner_weixin_login)
    LinearLayout liner_weixin_login;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.ConstraintLayout_login)
    ConstraintLayout ConstraintLayout_login;
    @BindView(R.id.tv_unregister)
    TextView tvUnregister;
    @BindView(R.id.bt_reset_auth)
    Button btResetAuth;
    @BindView(R.id.et_auth)
    EditText mEtAuth;
    @BindView(R.id.txt_layout_auth)
    TextInputLayout mTxtLayoutAuth;

    @BindView(R.id.ctv_agreement)
    CheckBox mCtvAgreement;

    /**
     * Text streams created in initView. submitLogin and requestAuthCode subscribe to them, so
     * neither may run before initView.
     */
    private Observable<CharSequence> phoneObservable;
    private Observable<CharSequence> pswdObservable;
    private Observable<CharSequence> authObservable;

    /**
     * Login mode: "2" means SMS code login and "1" means password login. The tv_register tap flips
     * it, and submitLogin reads it.
     */
    String loginType = "2";
    /**
     * Countdown subscription for the code button. resetAuthButton disposes it if it is still
     * active.
     */
    Disposable authDisposable;
    /**
     * Captured in subscribeWechatEvent so that onDestroy can cancel the RxBus delivery.
     */
    private Subscription wechatSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // RxBinding's textChanges emits the current text at once on subscribe, and the one-shot
        // subscriptions in submitLogin and requestAuthCode depend on that.
        phoneObservable = RxTextView.textChanges(mEtPhone);
        pswdObservable = RxTextView.textChanges(mEtPswd);
        authObservable = RxTextView.textChanges(mEtAuth);

        // Only the phone field gets the clear-icon option; the password and code fields are
        // validated without it.
        bindInputValidation(phoneObservable, mTxtLayoutPhone, true);
        bindInputValidation(pswdObservable, mTxtLayoutPswd, false);
        bindInputValidation(authObservable, mTxtLayoutAuth, false);

        new EditTextDrawableHelper(mEtPhone, new PhoneClearListener(this));

        // throttleFirst lets the first tap through and drops others for two seconds, so taps at 0
        // s, 1 s and 2.5 s send two code requests.
        RxView.clicks(btResetAuth).throttleFirst(2, TimeUnit.SECONDS).subscribe(v -> requestAuthCode());

        RxView.clicks(mBtnLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(view ->
                submitLogin()
        );

        // A phone number passed in by the caller prefills the field.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }

        mEtPswd.setOnFocusChangeListener(new PswdFocusListener(this));

        // Only the bj_yyel hospital shows the two extra login rows and gets the alternate colors;
        // every other build hides them.
        if (BusinessUtil.isHospital("bj_yyel")) {
            liner_fs.setVisibility(View.VISIBLE);
            liner_weixin.setVisibility(View.VISIBLE);
            applyLoginColors();
        }else {
            liner_fs.setVisibility(View.GONE);
            liner_weixin.setVisibility(View.GONE);
        }

        // Subscribed once per activity instance; onDestroy cancels it.
        subscribeWechatEvent();
    }

    /**
     * 专属登录页配色
     */
    private void applyLoginColors() {
        ConstraintLayout_login.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setTextColor(getResources().getColor(R.color.colorPrimary));

        mEtPhone.setTextColor(getResources().getColor(R.color.txt_login_et_color));
        mEtPhone.setHintTextColor(getResources().getColor(R.color.txt_followup_o3));
        mEtPswd.setTextColor(getResources().getColor(R.color.txt_login_et_color));
        mEtPswd.setHintTextColor(getResources().getColor(R.color.txt_followup_o3));
    }

    @Override
    public void initData() {
        // Until the privacy terms are accepted, the dialog is shown and the daily stamp is
        // skipped.
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        if (!privacyManager.isPrivacyAccepted()) {
            privacyManager.showPrivacyDialog(this, 1);
        } else {
            // Writes the current time at most once per calendar day. When the stored stamp is from
            // an earlier day or cannot be parsed, isToday returns false and the stamp is replaced.
            if (!isToday(SPUtils.getInstance().getString("lastRecordLocation"))) {
                String s = TimeUtils.getNowString();
                SPUtils.getInstance().putString("lastRecordLocation", s);
            }
        }

        // The update check runs whether or not the privacy terms were accepted.
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.checkVersion(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the one openRegister uses. A phone number returned from
        // RegisterActivity is filled in, and focus moves to the password field.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            String phone = data.getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                mEtPhone.setText(phone);
                mEtPswd.requestFocus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @OnClick({R.id.tv_register, R.id.tv_reset_pswd, R.id.liner_weixin_login, R.id.tv_agreement, R.id.tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // From SMS mode the tap switches to password mode: the register row hides, the
                // unregister label turns invisible but keeps its space, and the password field
                // appears. The next tap reverses all of it.
                if (loginType != null && loginType.equals("2")) {
                    llRegister.setVisibility(View.GONE);
                    tvUnregister.setVisibility(View.INVISIBLE);
                    mTxtLayoutPswd.setVisibility(View.VISIBLE);
                    // tv_register always shows the label of the other mode, the one a tap would
                    // switch to.
                    mTvRegister.setText(getString(R.string.txt_login_sms));
                    mTvTitle.setText(getString(R.string.txt_login_pwd));
                    mBtnLogin.setText(getString(R.string.txt_btn_login_pwd));
                    loginType = "1";
                } else if (loginType != null && loginType.equals("1")) {
                    llRegister.setVisibility(View.VISIBLE);
                    tvUnregister.setVisibility(View.VISIBLE);
                    mTxtLayoutPswd.setVisibility(View.GONE);
                    mTvRegister.setText(getString(R.string.txt_login_pwd));
                    mTvTitle.setText(getString(R.string.txt_login_sms));
                    mBtnLogin.setText(getString(R.string.txt_btn_login_pwd));
                    loginType = "2";
                }

                break;
            case R.id.tv_reset_pswd:
                // Password reset reuses RegisterActivity with type 1 and also records 1 under the
                // "RegisterActivity" preference key.
                openRegister(view, 1);
                SPUtils.getInstance().putInt("RegisterActivity", 1);
                break;
            case R.id.liner_weixin_login:
                // WeChat login needs the agreement box checked; otherwise a toast appears and no
                // auth request is sent.
                if (!mCtvAgreement.isChecked()) {
                    ToastUtils.showTextRes(R.string.hint_login_no_auth);
                    return;
                }
                WeChatPayHelper.sendAuth(this, "wxLogin_login");
                break;
            case R.id.tv_agreement:
                BusinessUtil.turn2RN(this, "ServiceAgreement");
                break;
            case R.id.tv_private:
                // Other hospitals ignore taps on the privacy link.
                if (BusinessUtil.isHospital("bj_yyel")) BusinessUtil.turn2RN(this, "PrivacyPolicy");
                break;
            default:
                break;
        }
    }

    /**
     * Starts RegisterActivity with request code 10 so onActivityResult can take back a phone
     * number. It passes i as the "type" extra and animates the tapped view as the "share_title"
     * shared element.
     */
    private void openRegister(View view, int i) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", i);
        startActivityForResult(intent, 10,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(view, "share_title")).toBundle());
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showPhoneError(String msg) {
        mTxtLayoutPhone.setError(msg);
        mEtPhone.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void showPswdError(String msg) {
        mTxtLayoutPswd.setError(msg);
        mEtPswd.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    private void subscribeWechatEvent() {
        // doOnSubscribe stores the Subscription before WechatEventObserver requests unbounded
        // delivery, so onDestroy has a handle to cancel.
        RxBus.getInstance().toFlowable(RxEvent.class)
                .doOnSubscribe(s -> wechatSubscription = s)
                .subscribe(new WechatEventObserver(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so that no RxBus event reaches a destroyed activity.
        // Nulling the field keeps a repeated call from cancelling twice.
        if (wechatSubscription != null) {
            wechatSubscription.cancel();
            wechatSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void resetAuthButton() {
        // Stops a running countdown, if any, before re-enabling the button with the re-obtain
        // label.
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }
        btResetAuth.setEnabled(true);
        btResetAuth.setText(ResUtils.getString(R.string.txt_register_re_obtain_auth));
    }

    public boolean isToday(String time) {
        // True only when the parsed time has the same year and day of year as now. A stamp from 31
        // December checked on 1 January differs in year and gives false. A ParseException is
        // logged and also gives false.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar pre = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeUtils.DEFAULT_PATTERN);
        try {
            Date date = simpleDateFormat.parse(time);
            pre.setTime(date);
            if (pre.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                int diffDay = pre.get(Calendar.DAY_OF_YEAR)
                        - calendar.get(Calendar.DAY_OF_YEAR);
                if (diffDay == 0) {
                    return true;
                }
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    @Override
    public void navigateToSetPwd(User user) {
        // Both navigate methods reset the memberManager and is_weixin_login flags to "0", pass the
        // user on and finish, so back does not return to login.
        SPUtils.getInstance().putString("memberManager", "0");
        SPUtils.getInstance().putString("is_weixin_login", "0");
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToMain(User user) {
        SPUtils.getInstance().putString("memberManager", "0");
        SPUtils.getInstance().putString("is_weixin_login", "0");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
        finish();
    }

    /**
     * Each tap runs one check. combineLatest emits synchronously once both streams give their
     * current text, and the consumer acts on that result. dispose then ends the subscription, so
     * later typing does not trigger more logins.
     */
    private void submitLogin() {
        // 根据登录方式，决定是短信登录还是密码登录
        if (loginType != null && loginType.equals("2")) { // 短信登陆
            // SMS mode pairs phone and code under AgreementCheckFunction. Password mode pairs
            // phone and password under LoginCheckFunction, which checks agreement, phone and
            // password in that order.
            Observable.combineLatest(phoneObservable, authObservable, new AgreementCheckFunction(this))
                    .subscribe(new LoginByAuthConsumer(this)).dispose();
        } else { // 账号登陆
            Observable.combineLatest(phoneObservable, pswdObservable, new LoginCheckFunction(this))
                    .subscribe(new LoginByPasswordConsumer(this)).dispose();
        }

    }

    /**
     * Uses the same one-shot pattern: the current phone text goes through PhoneValidateFunction,
     * its result goes to AuthCountdownConsumer, and then the subscription is disposed.
     */
    private void requestAuthCode() {
        phoneObservable.map(new PhoneValidateFunction(this))
                .subscribe(new AuthCountdownConsumer(this)).dispose();
    }

    /**
     * Builds a new map on each call with the current phone text and fixed app and type values.
     */
    final Map<String, Object> buildLoginParams() {
        final Map<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("mobile", getTextValue(mEtPhone));
        map.put("type", 9);
        return map;
    }

    /**
     * Every text change is mapped through NotEmptyFunction, and the result is passed to
     * ClearIconConsumer with this layout and the clear-icon flag.
     */
    private <T extends TextInputLayout> void bindInputValidation(Observable<CharSequence> et, T layout, boolean clearIcon) {
        et.map(new NotEmptyFunction(this))
                .subscribe(new ClearIconConsumer(this, layout, clearIcon));
    }

    /**
     * Returns the current text of any TextView as a String.
     */
    String getTextValue(TextView view) {
        return view.getText().toString();
    }
}
