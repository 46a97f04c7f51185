/*
 * Handles the requestLogin reply: error code "0" passes the returned User to the view's
 * onLoginSuccess, and any other code shows the server's error message as a toast.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;

import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class RegisterLoginObserver extends ProgressObserver<BaseModel<User>> {
    final RegisterPresenter presenter;

    RegisterLoginObserver(RegisterPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<User> value) {
        // The base ProgressObserver handling runs before the code is examined, for success and
        // failure alike.
        super.onNext(value);
        if ("0".equals(value.getErrCode())) {
            // 登陆成功
            User user = value.getData();
            presenter.getView().onLoginSuccess(user);
        } else {
            ToastUtils.show(value.getErrMsg());
        }
    }
}
