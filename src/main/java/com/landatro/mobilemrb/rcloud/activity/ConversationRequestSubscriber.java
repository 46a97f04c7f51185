/*
 * Observer for a BaseModel<String> request made from ConversationActivity. Its onNext and onError
 * bodies are empty, so results and errors get no handling here beyond whatever BaseObserver does.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConversationRequestSubscriber extends BaseObserver<BaseModel<String>> {

    final ConversationActivity activity;

    ConversationRequestSubscriber(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onNext(BaseModel<String> value) {
    }

    @Override
    public void onError(Throwable e) {
    }


}
