/*
 * Observes the send-code response for WXBindPhoneNumberActivity. After the base observer handles
 * the model, the error code either sets the activity's sending flag or opens the blacklist dialog
 * with the response data.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Context;

import base.blacklist.ui.dialog.BlacklistDialog;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class SendCodeSubscriber extends BaseObserver<BaseModel<SendReMsg>> {

    final WXBindPhoneNumberActivity activity;

    SendCodeSubscriber(WXBindPhoneNumberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<SendReMsg> model) {
        super.onNext(model);
        String code = model.getErrCode();
        // Putting the literals first means a null code matches no branch. Any code other than
        // these three leaves the sending flag unchanged.
        if ("0".equals(code)) {
            activity.sending = false;
        } else if ("1704".equals(code)) {
            activity.sending = true;
        } else if ("906".equals(code)) {// 黑名单
            BlacklistDialog.show(activity.context, model.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

}
