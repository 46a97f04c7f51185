/*
 * Connects RegisterView with RegisterModel. Validation methods return a boolean and report
 * problems to the view or as error toasts. Request methods subscribe to the model's observables
 * with observers that turn replies into view calls or toasts. Each request is sent only at its
 * subscribe call.
 */
package com.landatro.mobilemrb.ui.register;

import android.text.TextUtils;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.belrirel.fsyy.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.RegexUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关联Model和View
 * *
 */
public class RegisterPresenter extends BasePresenter<RegisterView, RegisterModel> {

    public RegisterPresenter(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public RegisterModel createModel(BaseMvpActivity activity) {
        return new RegisterModel(activity);
    }

    @Override
    public RegisterModel createModel(RxFragment fragment) {
        // A fragment host gets no model here.
        return null;
    }

    /**
     * 获取请求参数
     */
    private Map<String, Object> buildParams() {
        // Fixed app code, page version and platform values, used only by loadLawClause.
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");
        params.put("pageVersion", "1.1.0");
        params.put("plat", "AD");
        return params;
    }

    /**
     * 验证验证码
     * @param text 输入的验证码
     */
    public boolean validateAuthCode(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            getView().showAuthError(context.getString(R.string.hint_input_auth));
            return false;
        }
        return true;
    }

    /**
     * 验证登录手机号
     * @param text 输入的手机号码
     */
    public boolean validatePhone(CharSequence text) {
        // Empty text and a non-mobile number get different messages in the view; a valid number
        // returns true without any view call.
        if (!TextUtils.isEmpty(text)) {
            if (RegexUtils.isMobile(text)) {
                return true;
            } else {
                getView().showPhoneError(context.getString(R.string.hint_phone_error));
            }
        } else {
            getView().showPhoneError(context.getString(R.string.hint_input_phone));
        }
        return false;
    }

    /**
     * 验证密码格式
     */
    public boolean validatePassword(CharSequence text) {
        // Unlike the other validators, password errors appear as toasts, not through the view.
        return checkPasswordFormat(text);
    }

    /**
     * 获取法规条款
     */
    public void loadLawClause() {
        // This request's params come from buildParams, while the other request methods pass on the
        // caller's map.
        getModel().requestLawClause(buildParams())
                .subscribe(new RegisterLawClauseObserver(this, context));
    }

    /**
     * 发送验证码
     * @param paramsMap 请求参数
     */
    public void sendAuthCode(Map<String, Object> paramsMap) {
        getModel().requestAuthCode(paramsMap)
                .subscribe(new RegisterSendCodeObserver(this, context));
    }

    /**
     * 注册
     * @param paramsMap 请求参数
     */
    public void register(Map<String, Object> paramsMap) {
        getModel().requestRegister(paramsMap)
                .subscribe(new RegisterUserObserver(this, context));
    }

    /**
     * 登录
     * @param paramsMap 请求参数
     */
    public void login(Map<String, Object> paramsMap) {
        getModel().requestLogin(paramsMap)
                .subscribe(new RegisterLoginObserver(this, context));
    }

    /**
     * Desc: 密码格式校验
     * @param pswd 需要校验的密码
     */
    public static boolean checkPasswordFormat(CharSequence pswd) {
        // Checks run in the order empty, length, pattern, and each failure shows its own error
        // toast and returns false; a 7-character password, for example, fails the length check
        // before the pattern is tried.
        if (StringUtils.isEmpty(pswd)) {
            ToastUtils.showError("请输入密码");
            return false;
        }
        if (pswd.length() < 8 || pswd.length() > 16) {
            ToastUtils.showError("密码格式不正确，请核对后重试！");
            return false;
        }
        // 8-16位 数字+字母+标点组合，不能是纯数字和纯字母
        Pattern p = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[\\W\\_])[A-Za-z\\d.*[\\W\\_]]{8,16}$");
        // The pattern requires at least one letter, one digit, and one non-word character or
        // underscore within 8 to 16 characters: "abc12345" fails for lacking a symbol, while
        // "abc1234!" matches.
        Matcher m = p.matcher(pswd);
        if (!m.matches()) {
            ToastUtils.showError("密码格式不正确，请核对后重试！");
        }
        return m.matches();
    }
}
