/*
 * Handles the requestRegister reply: error code "0" passes the returned User to the view's
 * onRegisterSuccess, and any other code toasts the server message.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;

import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class RegisterUserObserver extends ProgressObserver<BaseModel<User>> {
    final RegisterPresenter presenter;

    RegisterUserObserver(RegisterPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<User> value) {
        // The base ProgressObserver handling runs first, whatever the reply's code.
        super.onNext(value);
        if ("0".equals(value.getErrCode())) {
            // 注册成功
            presenter.getView().onRegisterSuccess(value.getData());
        } else {
            ToastUtils.show(value.getErrMsg());
        }
    }
}
