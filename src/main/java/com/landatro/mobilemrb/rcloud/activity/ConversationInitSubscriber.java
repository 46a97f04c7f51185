/*
 * JSON callback for a BaseModel<String> response; it only keeps a reference to its
 * ConversationActivity and overrides no callback methods.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class ConversationInitSubscriber extends BaseJsonCallback<BaseModel<String>> {

    final ConversationActivity activity;

    ConversationInitSubscriber(ConversationActivity activity) {
        this.activity = activity;
    }

}
