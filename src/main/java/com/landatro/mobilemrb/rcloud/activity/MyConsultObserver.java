/*
 * Holds the ConversationActivity for a JSON callback typed to a MyConsult reply. It overrides
 * nothing and relies entirely on BaseJsonCallback.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class MyConsultObserver extends BaseJsonCallback<BaseModel<MyConsult>> {

    final ConversationActivity activity;

    MyConsultObserver(ConversationActivity activity) {
        this.activity = activity;
    }

}
