/*
 * Observes the send-code response: error code "0" with data shows a success toast, "906" with data
 * opens BlacklistDialog with that data, and anything else shows a failure toast.
 */
package com.landatro.mobilemrb.ui.login;

import android.content.Context;

import base.blacklist.ui.dialog.BlacklistDialog;
import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * 返回短信验证码回调接口
 */
class SendCodeErrorCallback extends BaseObserver<BaseModel<SendReMsg>> {

    final LoginPresenter presenter;

    SendCodeErrorCallback(LoginPresenter loginPresenter, Context context) {
        super(context);
        presenter = loginPresenter;
    }

    @Override
    public void onNext(BaseModel<SendReMsg> sendReMsgBaseModel) {
        // A null model or null data falls through to the failure toast, whatever the error code.
        if (sendReMsgBaseModel != null &&
                sendReMsgBaseModel.getData() != null && sendReMsgBaseModel.getErrCode().equals("0")) {
            ToastUtils.showMessage("成功!");
        } else if (sendReMsgBaseModel != null &&
                sendReMsgBaseModel.getData() != null && sendReMsgBaseModel.getErrCode().equals("906")) {
            BlacklistDialog.show(presenter.context, sendReMsgBaseModel.getData());
        } else {
            ToastUtils.showMessage("失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // After the base class handles the error, the view's resetAuthButton is called; onNext
        // never calls it.
        super.onError(e);
        presenter.getView().resetAuthButton();
    }
}
