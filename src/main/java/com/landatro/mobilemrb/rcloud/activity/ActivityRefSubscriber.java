/*
 * Response callback for BaseModel<String> replies that keeps the ConversationActivity it was built
 * for in a final field.
 */
package com.landatro.mobilemrb.rcloud.activity;

import network.core.rx.request.ResponseCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Overrides nothing, so responses get ResponseCallback's default handling.
 */
class ActivityRefSubscriber extends ResponseCallback<BaseModel<String>>{
    final ConversationActivity activity;

    ActivityRefSubscriber(ConversationActivity activity) {
        this.activity = activity;
    }
}
