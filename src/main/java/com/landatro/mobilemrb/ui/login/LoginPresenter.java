/*
 * Sits between LoginView and LoginRepository. Validation methods report problems to the view or as
 * toasts and return whether the input passes. Request methods call the repository and hand the
 * result stream to an observer or callback built with this presenter and its context. checkPhone
 * and checkPswd put messages on the view's fields, while the static checkPasswordFormat only
 * toasts, so it can run without a presenter. The password rules differ: checkPswd needs at least 6
 * characters, while checkPasswordFormat needs 8 to 16 with a letter, a digit and a symbol.
 */
package com.landatro.mobilemrb.ui.login;

import android.text.TextUtils;

import com.landatro.mociremrb.bean.User;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.belrirel.fsyy.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.RegexUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter<LoginView, LoginRepository> {

    public LoginPresenter(BaseMvpActivity v) {
        super(v);
    }

    @Override
    public LoginRepository createModel(BaseMvpActivity v) {
        return new LoginRepository(v);
    }

    /**
     * Only the activity constructor yields a repository; this RxFragment overload returns null.
     */
    @Override
    public LoginRepository createModel(RxFragment fragment) {
        return null;
    }

    /**
     * 用户登录
     *
     * @param user     用户信息
     * @param password 密码
     */
    public void setPassword(User user, String password) {
        // Sends the user's mobile with the new password. LoginResultObserver stores the hashed
        // password and moves to the main screen when the reply's error code is "0".
        getModel().setPassword(user.getMobile(), password)
                .subscribe(new LoginResultObserver(this, context, password, user));
    }


    /**
     * 发送验证码
     */
    public void verifyAuthCode(Map<String, Object> params) {
        // Passes the request map to the repository's sendVerifyCode, and SendCodeErrorCallback
        // handles the reply.
        getModel().sendVerifyCode(params).subscribe(new SendCodeErrorCallback(this, context));
    }

    public void login(String phone, String password, String validCode, String loginType) {
        // The phone is handed to LoginSuccessCallback along with the reply.
        getModel().login(phone, password, validCode, loginType)
                .subscribe(new LoginSuccessCallback(this, context, phone));
    }

    /**
     * Each password must pass the format rules before the two are compared. Only a mismatch
     * between two well-formed values reaches the view's password error.
     */
    public boolean checkPasswordsMatch(CharSequence password, CharSequence rePassword) {
        if (!checkPasswordFormat(password)) {
            return false;
        }

        if (!checkPasswordFormat(rePassword)) {
            return false;
        }

        if (!password.toString().equals(rePassword.toString())) {
            getView().showPswdError(context.getString(R.string.txt_set_pswd_error));
            return false;
        }
        return true;
    }


    public boolean checkPhone(CharSequence phone) {
        // Empty input gets the input-phone hint and a non-mobile number gets the phone-error hint.
        // Both go to the view and return false.
        if (!TextUtils.isEmpty(phone)) {
            if (RegexUtils.isMobile(phone)) {
                return true;
            } else {
                getView().showPhoneError(context.getString(R.string.hint_phone_error));
            }
        } else {
            getView().showPhoneError(context.getString(R.string.hint_input_phone));
        }
        return false;
    }

    public boolean checkPswd(CharSequence pswd) {
        if (!TextUtils.isEmpty(pswd)) {
            // Any six or more characters pass. Shorter input shows the format hint, and empty
            // input shows the input prompt.
            if (pswd.length() >= 6) {
                return true;
            } else {
                getView().showPswdError(context.getString(R.string.hint_pswd_error));
            }
        } else {
            getView().showPswdError(context.getString(R.string.hint_input_pswd));
        }
        return false;
    }

    /**
     * 检查密码规则
     */
    public static boolean checkPasswordFormat(CharSequence text) {
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showText("请输入密码");
            return false;
        }

        // Length is checked first, so a 7-character or 17-character value fails with the same
        // toast before the regex runs.
        if (text.length() < 8 || text.length() > 16) {
            ToastUtils.showText("密码格式不正确，请核对后重试！");
            return false;
        }
        // The lookaheads demand at least one letter, one digit, and one non-word character or
        // underscore within 8 to 16 characters. "abc12345" fails for lacking a symbol, while
        // "abc123!@" passes.
        String regex = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[\\W\\_])[A-Za-z\\d.*[\\W\\_]]{8,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        if (!matcher.matches()) {
            ToastUtils.showText("密码格式不正确，请核对后重试！");
            return false;
        }
        return matcher.matches();
    }
}
