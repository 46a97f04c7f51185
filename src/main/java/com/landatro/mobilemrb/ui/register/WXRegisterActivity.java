/*
 * A screen for setting a login password for the account described by the JSON in the weixininfo
 * extra. initView shows the password rules and passes the password text through
 * WXRegisterAuthInputFilter into AuthStateConsumer. It also throttles register clicks and installs
 * the hint-swapping focus listener. Submitting requires a checked agreement box and a password
 * accepted by RegisterValidator. It then posts the ids, code and mobile from the extra, together
 * with the password's MD5 hash and device and location data. A success dialog closes only through
 * its confirm button.
 */
package com.landatro.mobilemrb.ui.register;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.dialog.Md5Util;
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
import com.zhuxing.baseframe.utils.KeyboardUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 微信新的注册界面用于设置新的登录密码
 */
public class WXRegisterActivity extends BaseAppMvpActivity<RegisterView, RegisterModel, RegisterPresenter> implements RegisterView {

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_page_close)
    ImageView mIvPageClose;
    /**
     * Shows the password rules that initView sets.
     */
    @BindView(R.id.tv_toast)
    TextView tv_toast;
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
    /**
     * The text stream of the password field, which observeInput subscribes to once, during
     * initView.
     */
    private Observable<CharSequence> passwordChanges;
    private Observable<Boolean> agreementChanges;
    private Disposable requestDisposable;
    /**
     * Raw JSON text from the weixininfo extra. requestRegister reads openid, unionid, code and
     * mobile from it.
     */
    private String weixinInfo;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_register;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        // Html.fromHtml renders the font tag, so the required character classes appear in red.
        tv_toast.setText(Html.fromHtml("密码请设置8~16位，需要包含<font color=\"red\">字母、数字和英文特殊符号</font>：如. , : ; @ # _ -等。"));
        passwordChanges = RxTextView.textChanges(mEtPswd);
        agreementChanges = RxCompoundButton.checkedChanges(mCtvAgreement);
        // Because showClearIcon is false, AuthStateConsumer only clears an existing error on valid
        // input and does nothing on invalid input.
        observeInput(passwordChanges, mTxtLayoutPswd, false);
        // Only the first click in each two-second window submits.
        RxView.clicks(mBtnRegister).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ignored -> submitRegister());
        mEtPswd.setOnFocusChangeListener(new RegisterFocusListener(this));
    }

    @Override
    public void initData() {
        weixinInfo = getIntent().getStringExtra("weixininfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_page_close, R.id.tv_agreement})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The close icon goes through onBackPressed rather than finish, and the agreement text
        // opens the agreement through RegisterValidator.
        if (id == R.id.iv_page_close) {
            onBackPressed();
        } else if (id == R.id.tv_agreement) {
            RegisterValidator.openAgreement();
        }
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    private void submitRegister() {
        // The agreement is checked first, so an unchecked box shows the toast even when the
        // password is also invalid.
        if (!mCtvAgreement.isChecked()) {
            ToastUtils.show(R.string.hint_register_no_auth);
            return;
        }
        String pswd = getText(mEtPswd);
        // An invalid password returns here without any message from this method.
        final boolean valid = RegisterValidator.isPasswordValid(pswd);
        if (!valid) {
            return;
        }
        requestRegister(weixinInfo);
    }

    @Override
    public void resetAuthButton() {
        // This screen has no code button, so resetting only disposes requestDisposable.
        AppUtils.disposeQuietly(requestDisposable);
    }

    @Override
    public void showPhoneError(String desc) {
        // Both error callbacks only raise the keyboard, so this screen shows no error text.
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void onLoginSuccess(User user) {
        showSuccessDialog(user, getString(R.string.txt_register_success));
    }

    @Override
    public void onRegisterSuccess(User user) {
        showSuccessDialog(user, getString(R.string.txt_reset_pswd_success));
    }

    @Override
    public void showAuthError(String authError) {
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void showLawClause(String webUrl) {
        final Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra("webUrl", webUrl);
        startActivity(intent);
    }

    private String getText(TextView text) {
        return text.getText().toString();
    }

    /**
     * Maps each text emission to a Boolean with WXRegisterAuthInputFilter and passes it to
     * AuthStateConsumer for the given layout. textChanges emits the current text on subscribe, so
     * the layout is evaluated once right away.
     */
    private <T extends TextInputLayout> void observeInput(Observable<CharSequence> input,
                                                          T layout,
                                                          final boolean showClearIcon) {
        input.map(new WXRegisterAuthInputFilter(this)).subscribe(new AuthStateConsumer(this, layout, showClearIcon));
    }

    final void onPasswordInvalid() {

    }

    /**
     * This matches the request shape of the phone-bind flow. Here, though, the code and mobile
     * come from the stored JSON rather than input fields, and the password is sent as an Md5Util
     * hash.
     */
    private void requestRegister(String weixininfo) {
        // If weixininfo is null or not a JSON object, this line or the getString calls fail before
        // anything is sent.
        JSONObject weixin = JSON.parseObject(weixininfo);
        String openid = weixin.getString("openid");
        String unionid = weixin.getString("unionid");
        String authCode = weixin.getString("code");
        String mobile = weixin.getString("mobile");
        String imei = DeviceUtils.getDeviceCode(BaseApplication.getInstance());
        String registrationID = SPUtils.getInstance().getString("pushDeviceToken");
        MapLocation location = DataStore.getInstance().load("amapLocation", MapLocation.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("app", "600012_1");
        map.put("authType", 2);
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("operationType", 2);
        map.put("password", Md5Util.md5(getText(mEtPswd)));
        map.put("code", authCode);
        map.put("mobile", mobile);
        map.put("version", "1.9.1");
        map.put("pushPlatType", AppUtils.getRomCode());
        map.put("sysVersion", DeviceUtils.getSystemVersion());
        map.put("deviceId", AppUtils.getDeviceUuid());
        map.put("deviceModel", AppUtils.getUserDisplayName());
        map.put("deviceCode", imei);
        map.put("pushDeviceToken", registrationID);
        map.put("plat", "AD");
        // A null cached location leaves out all four location keys.
        if (location != null) {
            map.put("city", location.getCity());
            map.put("province", location.getProvince());
            map.put("longitude", location.getLongitude());
            map.put("latitude", location.getLatitude());
        }
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.gdWechatChatLogin[0]))
                .headers("api-version", ApiEndpoints.gdWechatChatLogin[1]))
                .upJson(RequestBuilder.buildSecureRequest(map)))
                .converter(new WXRegisterUserObserver(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WXRegisterLoginObserver(this, context));
    }

    /**
     * The dialog is not cancelable, so the confirm button, handled by WXRegisterFinishCallback
     * with the user, is the only way to leave it.
     */
    private void showSuccessDialog(User user, String hint) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(hint);
        builder.content("点击确定开启登录吧");
        builder.positiveText("确定");
        builder.onPositive(new WXRegisterFinishCallback(this, user));
        builder.cancelable(false);
        builder.show();
    }
}
