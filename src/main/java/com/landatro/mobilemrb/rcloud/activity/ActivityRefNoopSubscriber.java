package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mociremrb.data.observer.SimpleObserver;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Like ActivityRefSubscriber: no overrides, only the activity reference.
 */
class ActivityRefNoopSubscriber extends SimpleObserver<BaseModel<String>> {
    final ConversationActivity activity;

    ActivityRefNoopSubscriber(ConversationActivity activity) {
        this.activity = activity;
    }
}
