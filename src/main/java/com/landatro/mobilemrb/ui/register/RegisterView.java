/*
 * Callbacks through which RegisterPresenter and its reply observers show errors, the law clause,
 * and login or registration results, and reset the auth button.
 */
package com.landatro.mobilemrb.ui.register;

import com.landatro.mociremrb.bean.User;

public interface RegisterView {
    /**
     * 显示电话格式错误
     * @param msg 消息
     */
    void showPhoneError(String msg);

    /**
     * 显示验证码错误
     * @param msg 消息
     */
    void showAuthError(String msg);

    void showLawClause(String clause);

    void onLoginSuccess(User user);

    void onRegisterSuccess(User user);

    void resetAuthButton();
}
