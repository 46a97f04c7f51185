/*
 * Holds the ConversationActivity for a JSON callback typed to a String reply. It adds no handling
 * of its own beyond BaseJsonCallback.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class StringResultObserver extends BaseJsonCallback<BaseModel<String>> {

    final ConversationActivity activity;

    StringResultObserver(ConversationActivity activity) {
        this.activity = activity;
    }

}
