/*
 * When the commit Boolean is true, logs in with the phone and password texts, an empty auth code
 * and the activity's loginType; false does nothing.
 */
package com.landatro.mobilemrb.ui.login;

import io.reactivex.functions.Consumer;

/**
 * 用户密码登录监听类
 */
class LoginByPasswordConsumer implements Consumer<Boolean> {

    final LoginActivity activity;

    LoginByPasswordConsumer(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void accept(Boolean commitEnabled) throws Exception {
        if (commitEnabled) {
            activity.presenter.login(activity.getTextValue(activity.mEtPhone), activity.getTextValue(activity.mEtPswd), "", activity.loginType);
        }
    }
}
