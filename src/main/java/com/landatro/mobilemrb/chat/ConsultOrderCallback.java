/*
 * Receives the consult-order response and passes its MyConsult data to the order detail view,
 * together with the activity and the string "1". Errors go straight to the BaseObserver base.
 */
package com.landatro.mobilemrb.chat;

import android.app.Activity;
import android.content.Context;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.ConversationOrderDetail;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

final class ConsultOrderCallback extends BaseObserver<BaseModel<MyConsult>> {

    final ConversationOrderDetail detailView;
    final Activity activity;


    ConsultOrderCallback(Context context, ConversationOrderDetail view, Activity activity) {
        super(context);
        this.detailView  =  view;
        this.activity    =  activity;
    }

    @Override
    public void onNext(BaseModel<MyConsult> model) {
        // The base handler runs first, before the view is filled.
        super.onNext(model);
        MyConsult consult = model.getData();
        detailView.setData(activity, consult, "1");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
