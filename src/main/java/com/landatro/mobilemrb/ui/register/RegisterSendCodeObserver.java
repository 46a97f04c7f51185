/*
 * Handles the send-code reply: error code "0" toasts success, "906" opens the blacklist dialog
 * with the returned SendReMsg, and everything else, including any reply without data, toasts
 * failure.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;

import base.blacklist.ui.dialog.BlacklistDialog;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class RegisterSendCodeObserver extends BaseObserver<BaseModel<SendReMsg>> {
    final RegisterPresenter presenter;

    RegisterSendCodeObserver(RegisterPresenter presenter, Context mContext) {
        super(mContext);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<SendReMsg> value) {
        if (value != null && value.getData() != null && value.getErrCode().equals("0")) {
            ToastUtils.show("成功!");
        } else if (value != null && value.getData() != null && value.getErrCode().equals("906")){
            BlacklistDialog.show(presenter.context, value.getData());
        }else {
            ToastUtils.show("失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // After the base error handling, the view's resetAuthButton is called, the same call the
        // countdown makes when it completes.
        presenter.getView().resetAuthButton();
    }
}
