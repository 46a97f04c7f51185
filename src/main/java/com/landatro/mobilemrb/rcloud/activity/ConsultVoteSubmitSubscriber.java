/*
 * Rx observer for a vote submission that dismisses the activity's loading dialog on each result or
 * error. It sets result code 102 and finishes the activity when the error code is "0".
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultVoteSubmitSubscriber extends BaseObserver<BaseModel<String>> {
    final ConsultVoteActivity activity;

    ConsultVoteSubmitSubscriber(ConsultVoteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<String> value) {
        LoadingDialog.dismiss(activity.loadingDialog);

        // The error code is a string here, unlike the integer code checked in the callback-based
        // submit path.
        if (value.getErrCode().equals("0")) {
            activity.setResult(102);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}
