/*
 * Drives one screen for two flows chosen by the launching intent: registering an account or
 * resetting a password. initView reads the mode, turns the phone, code and password fields and the
 * agreement box into RxBinding streams, and wires throttled clicks on the register and obtain-code
 * buttons. Each click subscribes to those streams just long enough to read their current values,
 * then hands them to validator and consumer helpers built around this activity. Presenter results
 * come back through the RegisterView methods, which show field errors, reset the code button or
 * open a success dialog.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.config.AppSettings;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.format.AppUtils;
import com.zhuxing.baseframe.utils.DeviceUtils;
import com.zhuxing.baseframe.utils.EditTextClearHelper;
import com.zhuxing.baseframe.utils.KeyboardUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseAppMvpActivity<RegisterView, RegisterModel, RegisterPresenter>
        implements RegisterView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_page_close)
    ImageView mIvPageClose;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.txt_layout_phone)
    TextInputLayout mTxtLayoutPhone;
    @BindView(R.id.et_auth)
    EditText mEtAuth;
    @BindView(R.id.txt_layout_auth)
    TextInputLayout mTxtLayoutAuth;
    @BindView(R.id.tv_obtain_auth)
    TextView mTvObtainAuth;
    @BindView(R.id.et_pswd)
    EditText mEtPswd;
    @BindView(R.id.txt_layout_pswd)
    TextInputLayout mTxtLayoutPswd;

    @BindView(R.id.ctv_agreement)
    CheckBox mCtvAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @BindView(R.id.liner_private)
    LinearLayout liner_private;
    @BindView(R.id.tv_private)
    TextView tv_private;

    @BindView(R.id.tv_toast)
    TextView tv_toast;

    /**
     * Read from the intent extra "type" in initView. 0, also the default when the extra is
     * missing, selects registration; any other value selects password reset.
     */
    private int registerType;// 0注册 1忘记密码
    /**
     * Kept so resetAuthButton can stop the running countdown before it re-enables the code button.
     */
    Disposable timerDisposable;

    /**
     * Created in initView. Each stream emits the current value as soon as it is subscribed and
     * then every change, and the one-shot reads in requestAuthCode and submitRegister rely on
     * that.
     */
    private Observable<CharSequence> phoneObservable;
    private Observable<CharSequence> authObservable;
    private Observable<CharSequence> pswdObservable;
    private Observable<Boolean> checkBoxObservable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    public void onPageReady() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        String content = "密码请设置8~16位，需要包含<font color=\"red\">字母、数字和英文特殊符号</font>：如. , : ; @ # _ -等。";
        // Html.fromHtml makes the font tag colour the character-class part of the hint red.
        tv_toast.setText(Html.fromHtml(content));

        registerType = getIntent().getIntExtra("type", 0);
        if (isRegisterMode()) {
            mTvTitle.setText(ResUtils.getString(R.string.txt_register_title));
            mBtnRegister.setText(ResUtils.getString(R.string.txt_register_btn_register));
            mTxtLayoutPswd.setHint(ResUtils.getString(R.string.txt_pswd));
        } else {
            mTvTitle.setText(ResUtils.getString(R.string.txt_reset_pswd_title));
            mBtnRegister.setText(ResUtils.getString(R.string.txt_reset_btn_confirm));
            mTxtLayoutPswd.setHint(ResUtils.getString(R.string.txt_reset_pswd));
            // Reset mode prefills the phone from the "phone" extra; a null or empty extra leaves
            // the field untouched.
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                mEtPhone.setText(phone);
            }
        }

        // EditView输入改变监听
        phoneObservable = RxTextView.textChanges(mEtPhone);
        authObservable = RxTextView.textChanges(mEtAuth);
        pswdObservable = RxTextView.textChanges(mEtPswd);
        checkBoxObservable = RxCompoundButton.checkedChanges(mCtvAgreement);

        // TextInputLayout是否有提示的监听
        bindValidation(phoneObservable, mTxtLayoutPhone, true);
        // Only the phone binding passes true for the clear flag; the code and password bindings
        // pass false.
        bindValidation(authObservable, mTxtLayoutAuth, false);
        bindValidation(pswdObservable, mTxtLayoutPswd, false);

        new EditTextClearHelper(mEtPhone, new RegisterPhoneClearListener(this));

        // Register Button判断
        RxView.clicks(mBtnRegister).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(i -> submitRegister());

        // 获取验证码
        RxView.clicks(mTvObtainAuth).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(i -> requestAuthCode());

        // 添加焦点改变的监听
        mEtAuth.setOnFocusChangeListener(new PhoneFocusListener(this));
        mEtPswd.setOnFocusChangeListener(new PasswordFocusListener(this));

        // The privacy-policy row is visible only for these three hospital codes; for any other
        // hospital it is GONE and takes no space.
        if (BusinessUtil.isHospital("tongliao") || BusinessUtil.isHospital("lgyy") || BusinessUtil.isHospital("bj_yyel")) {
            liner_private.setVisibility(View.VISIBLE);
        } else {
            liner_private.setVisibility(View.GONE);
        }
    }

    /**
     * The view binding calls this for the close, privacy and agreement views. Close acts like the
     * back key; the other two open pages through BusinessUtil.turn2RN with the names shown.
     */
    @OnClick({R.id.iv_page_close, R.id.tv_private, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_page_close:
                onBackPressed();
                break;
            case R.id.tv_private:
                BusinessUtil.turn2RN(this, "PrivacyPolicy");
                break;
            case R.id.tv_agreement:
                BusinessUtil.turn2RN(this, "ServiceAgreement");
                break;
        }
    }

    /**
     * True only when registerType is 0; initView and buildAuthCodeParams branch on it.
     */
    final boolean isRegisterMode() {
        return registerType == 0;
    }

    @Override
    public void onLoginSuccess(User user) {
        showSuccessDialog(user, getString(R.string.txt_register_success));
    }

    @Override
    public void onRegisterSuccess(User user) {
        // Stores the MD5 of the password as typed under "user_password" in SPUtils, then shows the
        // dialog.
        SPUtils.getInstance().put("user_password", Md5Util.md5(readText(mEtPswd)));
        showSuccessDialog(user, getString(R.string.txt_reset_pswd_success));
    }

    @Override
    public void showPhoneError(String msg) {
        // Sets the message on the phone layout, then focuses the field and raises the soft
        // keyboard.
        mTxtLayoutPhone.setError(msg);
        mEtPhone.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void showAuthError(String msg) {
        mTxtLayoutAuth.setError(msg);
        mEtAuth.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void resetAuthButton() {
        AppUtils.disposeQuietly(timerDisposable);
        mTvObtainAuth.setEnabled(true);
        mTvObtainAuth.setText(ResUtils.getString(R.string.txt_register_re_obtain_auth));
    }

    @Override
    public void showLawClause(String url) {
        Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra("webUrl", url);
        startActivity(intent);
    }

    private void requestAuthCode() {
        // Reads the phone once. Subscribing makes phoneObservable emit its current text
        // synchronously, and RegisterPhoneValidator and RegisterCountdownStarter handle it before
        // dispose runs, so later typing never reaches this chain.
        Disposable disposable = phoneObservable
                .map(new RegisterPhoneValidator(this))
                .subscribe(new RegisterCountdownStarter(this));
        disposable.dispose();
    }

    private void submitRegister() {
        // combineLatest emits once here, after all four sources give their current values on
        // subscription. RegisterFormValidator gets phone, code, password and agreement state in
        // that order, and disposing right after stops later edits from submitting again.
        Disposable disposable = Observable.combineLatest(
                phoneObservable,
                authObservable,
                pswdObservable,
                checkBoxObservable,
                new RegisterFormValidator(this)
        ).subscribe(new RegisterSubmitConsumer(this));
        disposable.dispose();
    }

    private <T extends TextInputLayout> void bindValidation(Observable<CharSequence> source, T target, boolean clear) {
        // Unlike the click chains, this subscription stays live, so every edit runs through
        // RegisterPhoneInputFilter and then RegisterPhoneClearConsumer with the given layout and
        // clear flag.
        source.map(new RegisterPhoneInputFilter(this))
                .subscribe(new RegisterPhoneClearConsumer(this, target, clear));
    }

    final Map<String, Object> buildRegisterParams() {
        // Builds the register request from the three fields and device data. The password is sent
        // as its MD5, not as typed, and the keys are the same in both modes.
        String deviceCode = DeviceUtils.getDeviceCode(this);
        String pushDeviceToken = SPUtils.getInstance().getString("pushDeviceToken");
        MapLocation location = DataStore.getInstance().load("amapLocation", MapLocation.class);
        Map<String, Object> params = new HashMap<>();
        params.put("app", AppSettings.get(R.string.app_code));
        params.put("mobile", readText(mEtPhone));
        params.put("password", Md5Util.md5(readText(mEtPswd)));
        params.put("code", readText(mEtAuth));
        params.put("deviceCode", deviceCode);
        params.put("plat", "AD");
        params.put("deviceModel", AppUtils.getUserDisplayName());
        params.put("version", "1.9.1");
        params.put("sysVersion", DeviceUtils.getSysVersion());
        params.put("pushPlatType", AppUtils.getRomCode());
        params.put("pushDeviceToken", pushDeviceToken);
        params.put("deviceId", AppUtils.getDeviceUuid());

        // A cached "amapLocation" is optional; without it the four location keys are left out
        // entirely rather than sent as null.
        if (location != null) {
            params.put("longitude", location.getLongitude());
            params.put("latitude", location.getLatitude());
            params.put("province", location.getProvince());
            params.put("city", location.getCity());
        }
        return params;
    }

    final Map<String, Object> buildAuthCodeParams() {
        // The code request carries the phone as typed plus type 1 in register mode or 2 otherwise;
        // for example, registerType 1 gives type 2.
        Map<String, Object> params = new HashMap<>();
        params.put("app", AppSettings.get(R.string.app_code));
        params.put("mobile", readText(mEtPhone));
        params.put("type", isRegisterMode() ? 1 : 2);
        return params;
    }

    final void clearPhoneDrawables() {
        // Removes all four compound drawables from the phone field.
        mEtPhone.setCompoundDrawables(null, null, null, null);
    }

    private void showSuccessDialog(User user, String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(msg);
        builder.content("点击确定开启登录吧");
        builder.positiveText("确定");
        builder.onPositive(new RegisterFinishCallback(this, user));
        // With cancelable(false), back and outside taps do not close the dialog, so the only way
        // out is the positive button and RegisterFinishCallback with the user.
        builder.cancelable(false);
        builder.show();
    }

    private String readText(TextView view) {
        // Returns the text as a plain String, without spans.
        return view.getText().toString();
    }

}
