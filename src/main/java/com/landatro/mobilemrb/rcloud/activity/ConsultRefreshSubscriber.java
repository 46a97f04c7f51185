/*
 * Replaces the activity's cached consultation with a freshly fetched one and then redraws the
 * clinic status.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultRefreshSubscriber extends BaseObserver<BaseModel<MyConsult>>{
    final ConversationActivity activity;

    ConsultRefreshSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(final BaseModel<MyConsult> data) {
        // The activity type and from type are read before the swap and copied onto the new object,
        // so the locally held values survive the swap. The bill id is then taken from the
        // follow-up order id.
        int activityType = activity.consult.getActivityType();
        String fromType = activity.consult.getFromType();
        activity.consult = data.getData();
        activity.consult.setActivityType(activityType);
        activity.consult.setFromType(fromType);
        activity.consult.setConsultBillId(activity.consult.getFurthConsultOrderId());
        activity.updateClinicStatus();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
