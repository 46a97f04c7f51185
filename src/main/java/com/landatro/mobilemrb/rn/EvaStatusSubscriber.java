/*
 * Observes a Boolean BaseModel result and, after the base observer has handled it, asks the shared
 * MocireApp to refresh its evaluation status.
 */
package com.landatro.mobilemrb.rn;

import android.content.Context;

import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;

class EvaStatusSubscriber extends BaseObserver<BaseModel<Boolean>> {
    final MocireApp app;

    EvaStatusSubscriber(MocireApp mocireApp, Context context) {
        super(context);
        this.app = mocireApp;
    }

    @Override
    public void onNext(BaseModel<Boolean> booleanBaseModelResponse) {
        // The Boolean payload is never read, so every delivered item triggers the notification
        // whatever its value.
        super.onNext(booleanBaseModelResponse);
        app.notifyUpdateEvaStatus();
    }

}
