package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mociremrb.data.observer.SimpleObserver;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Overrides nothing, so responses get SimpleObserver's default handling.
 */
class ActivityRefSubscriber extends SimpleObserver<BaseModel<String>>{
    final ConversationActivity activity;

    ActivityRefSubscriber(ConversationActivity activity) {
        this.activity = activity;
    }
}
