/*
 * Handles the reply to LoginPresenter.setPassword for one user and password. Only an error code of
 * "0" acts here. In that case the MD5 hash of the password is written to the "user_password"
 * preference and onto the user, and the view moves to the main screen with that user. Other codes
 * get only the BaseObserver handling.
 */
package com.landatro.mobilemrb.ui.login;

import android.content.Context;

import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;

/**
 * 登录
 */
class LoginResultObserver extends BaseObserver<BaseModel<User>> {

    private final LoginPresenter presenter;
    private final String password;
    private final User user;

    LoginResultObserver(LoginPresenter presenter, Context context, String password, User user) {
        super(context);
        this.presenter = presenter;
        this.password = password;
        this.user = user;
    }

    @Override
    public void onNext(BaseModel<User> model) {
        super.onNext(model);
        if ("0".equals(model.getErrCode())) {
            SPUtils.getInstance().putString("user_password", Md5Util.md5(password));
            user.setPassword(Md5Util.md5(password));

            presenter.getView().navigateToMain(user);
        }
    }
}
