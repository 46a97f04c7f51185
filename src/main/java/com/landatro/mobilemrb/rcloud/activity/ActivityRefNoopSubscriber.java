/*
 * Response callback that keeps a ConversationActivity reference and overrides nothing, so replies
 * get ResponseCallback's default handling.
 */
package com.landatro.mobilemrb.rcloud.activity;

import network.core.rx.request.ResponseCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class ActivityRefNoopSubscriber extends ResponseCallback<BaseModel<String>> {
    final ConversationActivity activity;

    ActivityRefNoopSubscriber(ConversationActivity activity) {
        this.activity = activity;
    }
}
