/*
 * A screen for binding a phone number to the account described by the JSON passed in the
 * weixininfo extra. initView builds text-change streams for the phone and code fields and
 * throttles the register and obtain-code clicks. Requesting a code maps the phone text through
 * PhoneValidator into ObtainAuthHolder. Submitting checks the phone and code, reads openid and
 * unionid from the stored JSON, and posts them with device and location data. The RegisterView
 * success callbacks show a dialog that only its confirm button can close.
 */
package com.landatro.mobilemrb.ui.register;

import com.lzy.okgo.OkGo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okrx2.adapter.ObservableBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;
import com.lzy.okgo.request.PostRequest;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.DeviceUtils;
import com.zhuxing.baseframe.utils.EditTextWatcher;
import com.zhuxing.baseframe.utils.KeyboardUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ResUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 绑定手机号
 */
public class WXBindPhoneNumberActivity extends BaseAppMvpActivity<RegisterView, RegisterModel, RegisterPresenter> implements RegisterView {

    /**
     * The title id comes from the imported imkit R class, matching the lookup in
     * WXBindPhoneNumberActivity_ViewBinding.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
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
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    /**
     * Read from the type extra, defaulting to 0, which is the value isDefaultType tests for.
     */
    private int type;
    /**
     * Raw JSON text from the weixininfo extra. submitBind parses openid and unionid from it, so it
     * must hold a JSON object with those keys.
     */
    String weixinInfo;
    boolean sending;
    /**
     * Disposed by resetAuthButton before the obtain-code label is restored.
     */
    Disposable countdownDisposable;
    /**
     * Created in initView, so requestAuthCode must not run before initView.
     */
    private Observable<CharSequence> phoneChanges;
    private Observable<CharSequence> authChanges;

    private boolean isDefaultType() {
        return type == 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_bind_phone;
    }

    @Override
    public void initView() {
        // The text streams are created before the click subscriptions below because
        // requestAuthCode reads phoneChanges.
        type = getIntent().getIntExtra("type", 0);
        phoneChanges = RxTextView.textChanges(mEtPhone);
        authChanges = RxTextView.textChanges(mEtAuth);
        new EditTextWatcher(mEtPhone, new WXBindPhoneNumberClearCallback(this));
        // throttleFirst passes the first click and drops any others in the next two seconds. A
        // double tap 0.5 s apart therefore submits once, while a tap at 2.5 s submits again.
        RxView.clicks(mBtnRegister).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ignored -> submitBind());
        // The obtain-code click uses the same two-second throttle, so repeated taps request one
        // code per window.
        RxView.clicks(mTvObtainAuth).throttleFirst(2, TimeUnit.SECONDS).subscribe(ignored -> requestAuthCode());
        mEtAuth.setOnFocusChangeListener(new WXBindPhoneFocusListener(this));
    }

    @Override
    public void initData() {
        weixinInfo = getIntent().getStringExtra("weixininfo");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Handles clicks forwarded by BindPhoneClickListener. Only the close icon is wired, and it
     * finishes the screen.
     */
    @OnClick({R.id.iv_page_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_page_close) {
            finish();
        }
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * RxTextView.textChanges emits the field's current text on subscribe. The current phone number
     * therefore passes through PhoneValidator into ObtainAuthHolder once, and the subscription is
     * then disposed, so later typing does not trigger it.
     */
    private void requestAuthCode() {
        phoneChanges.map(new PhoneValidator(this))
                .subscribe(new ObtainAuthHolder(this)).dispose();
    }

    @Override
    public void resetAuthButton() {
        // The countdown is disposed before the button is re-enabled and given the re-obtain label.
        AppUtils.disposeQuietly(countdownDisposable);
        mTvObtainAuth.setEnabled(true);
        mTvObtainAuth.setText(ResUtils.getString(R.string.txt_register_re_obtain_auth));
    }

    @Override
    public void showPhoneError(String desc) {
        // Setting the error, moving focus to the phone field and opening the keyboard lets the
        // user correct the number at once.
        mTxtLayoutPhone.setError(desc);
        mEtPhone.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void showAuthError(String authError) {
        // This mirrors showPhoneError for the code field.
        mTxtLayoutAuth.setError(authError);
        mEtAuth.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }


    @Override
    public void onLoginSuccess(User user) {
        // A login result shows the register-success title, and a register result below shows the
        // reset-password title. Both use the same dialog.
        showSuccessDialog(user, getString(R.string.txt_register_success));
    }

    @Override
    public void onRegisterSuccess(User user) {
        showSuccessDialog(user, getString(R.string.txt_reset_pswd_success));
    }

    @Override
    public void showLawClause(String webUrl) {
        final Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra("webUrl", webUrl);
        startActivity(intent);
    }

    private void submitBind() {
        final String phone = getText(mEtPhone);
        final String auth = getText(mEtAuth);

        // Both checks must pass. If either fails, the method returns without sending anything and
        // shows nothing itself.
        final boolean valid = RegisterValidator.isPhoneValid(phone)
                && RegisterValidator.isAuthCodeValid(auth);
        if (!valid) {
            return;
        }
        // If the weixininfo extra is missing, weixinInfo stays null, and this parse or the
        // getString calls below fail before any request is built.
        JSONObject weixin = JSON.parseObject(weixinInfo);
        String openid = weixin.getString("openid");
        String unionid = weixin.getString("unionid");
        bindWeixin(openid, unionid, phone, auth);

    }

    private String getText(TextView text) {
        return text.getText().toString();
    }

    // 发送获取验证码请求
    void sendAuthCode(Map<String, Object> params) {
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.sendCode[0]))
                .headers("api-version", ApiEndpoints.sendCode[1]))
                .upJson(RequestBuilder.buildSecureRequest(params)))
                .converter(new SendCodeBaseSubscriber(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendCodeSubscriber(this, context));
    }

    /**
     * Builds the bind request from fixed app fields, the given ids, phone and code, plus device
     * identifiers and the stored push token. RequestBuilder.buildSecureRequest wraps the map, and
     * the result is posted to gdWechatChatLogin, where element 0 is the path and element 1 the
     * api-version header value.
     */
    private void bindWeixin(String openid, String unionid, String phone, String authCode) {
        // The device code, push token and cached location are read at submit time, not when the
        // screen opens.
        String imei = DeviceUtils.getDeviceCode(BaseApplication.getInstance());
        String registrationID = SPUtils.getInstance().getString("pushDeviceToken");
        MapLocation location = DataStore.getInstance().load("amapLocation", MapLocation.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("authType", 2);
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("operationType", 2);
        map.put("code", authCode);
        map.put("mobile", phone);
        map.put("version", "1.9.1");
        map.put("pushPlatType", AppUtils.getRomCode());
        map.put("sysVersion", DeviceUtils.getSystemVersion());
        map.put("deviceId", AppUtils.getDeviceUuid());
        map.put("deviceModel", AppUtils.getUserDisplayName());
        map.put("deviceCode", imei);
        map.put("pushDeviceToken", registrationID);
        map.put("plat", "AD");
        // A null cached location leaves out all four location keys instead of sending empty
        // values.
        if (location != null) {
            map.put("city", location.getCity());
            map.put("province", location.getProvince());
            map.put("longitude", location.getLongitude());
            map.put("latitude", location.getLatitude());
        }
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.gdWechatChatLogin[0]))
                .headers("api-version", ApiEndpoints.gdWechatChatLogin[1]))
                .upJson(RequestBuilder.buildSecureRequest(map)))
                .converter(new WXBindPhoneNumberCallback(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WXBindPhoneNumberResponseObserver(this, context));
    }

    /**
     * The mobile value is read from the phone field at call time, so the parameters carry whatever
     * number is typed at that moment.
     */
    final Map<String, Object> buildAuthParams() {
        final Map<String, Object> params = new HashMap<>();
        params.put("app", "600012_1");
        params.put("mobile", getText(mEtPhone));
        isDefaultType();
        params.put("type", 8);
        return params;
    }

    /**
     * Because the dialog is not cancelable, back and outside touches are ignored. The confirm
     * button, handled by FinishWithPhoneListener with the user, is the only way to leave it.
     */
    private void showSuccessDialog(User user, String hint) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(hint);
        builder.content("点击确定开启登录吧");
        builder.positiveText("确定");
        builder.onPositive(new FinishWithPhoneListener(this, user));
        builder.cancelable(false);
        builder.show();
    }

}
