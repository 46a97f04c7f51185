/*
 * Handles a login response. With user data it caches the session, saves ticket, password and phone
 * in SPUtils, calls BusinessFacade.openUrl and sends the view to main or to set-password,
 * depending on getSetPwd. Without data it shows a toast.
 */
package com.landatro.mobilemrb.ui.login;

import android.content.Context;

import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class LoginSuccessCallback extends ProgressObserver<BaseModel<User>> {
    final String phone;
    final LoginPresenter presenter;
    LoginSuccessCallback(LoginPresenter loginPresenter, Context context, String str) {
        super(context);
        presenter = loginPresenter;
        phone = str;
    }

    @Override public void onNext(BaseModel<User> baseModel) {
        // super.onNext runs first, so the ProgressObserver base class gets the value before any of
        // the steps below.
        super.onNext(baseModel);
        User user = baseModel.getData();
        if (user != null) {
            SessionCache.getInstance().saveCurrentUser(user);
            SPUtils.getInstance().put("ticket", user.getTicket());
            SPUtils.getInstance().put("user_password", user.getPassword());
            // The phone saved is the one passed to the constructor, not a value read from the
            // returned user.
            SPUtils.getInstance().put("user_phone", phone);
            BusinessFacade.getInstance().openUrl(presenter.context, user.getUserId());
            if (user.getSetPwd()) {
                presenter.getView().navigateToMain(user);
            } else {
                presenter.getView().navigateToSetPwd(user);
            }
        } else {
            ToastUtils.showMessage("数据返回异常");
        }
    }
}
