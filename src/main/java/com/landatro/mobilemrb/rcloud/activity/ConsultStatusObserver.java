/*
 * Turns a consult status reply into an evaluate-tips call on the ConversationActivity. An error
 * code of "0" with data "true" sends "1", and the same code with data "false" sends "0". Any other
 * error code or data sends nothing.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultStatusObserver extends BaseObserver<BaseModel<String>> {
    final ConversationActivity activity;

    ConsultStatusObserver(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<String> healthyResponseBaseModel) {
        // The dialog is dismissed before the checks, so it closes whichever branch follows. The
        // error path closes it too.
        LoadingDialog.dismiss(activity.loadingDialog);
        if (healthyResponseBaseModel.getErrCode().equals("0") && healthyResponseBaseModel.getData().equals("true")) {
            activity.sendEvaluateTips("1");
        } else if (healthyResponseBaseModel.getErrCode().equals("0") && healthyResponseBaseModel.getData().equals
                ("false")) {
            activity.sendEvaluateTips("0");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}
