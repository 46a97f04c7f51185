/*
 * Rx observer for loading an existing vote. On each result it dismisses the loading dialog and
 * stores the returned vote on the activity. It then shows the stored result if there is one, or
 * otherwise enables rating. An error only dismisses the dialog after the base handling.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.model.ConsultVote;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultVoteSubscriber extends BaseObserver<BaseModel<ConsultVote>> {
    final ConsultVoteActivity activity;

    ConsultVoteSubscriber(ConsultVoteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<ConsultVote> value) {
        LoadingDialog.dismiss(activity.loadingDialog);
        activity.vote = value.getData();

        // A null data field sends the activity into editing mode.
        if (activity.vote != null)
            activity.showVoteResult();
        else
            activity.enableEditing();

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}
