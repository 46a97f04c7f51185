/*
 * When the commit Boolean is true, logs in with the phone and auth code texts, an empty password
 * and the activity's loginType; false does nothing.
 */
package com.landatro.mobilemrb.ui.login;

import io.reactivex.functions.Consumer;

/**
 * 验证码登录监听类
 */
class LoginByAuthConsumer implements Consumer<Boolean> {

    final LoginActivity activity;

    LoginByAuthConsumer(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void accept(Boolean commitEnabled) throws Exception {
        if (commitEnabled) {
            activity.presenter.login(activity.getTextValue(activity.mEtPhone), "",
                    activity.getTextValue(activity.mEtAuth), activity.loginType);
        }
    }
}
