/*
 * Typed JSON callback for a BaseModel of MyConsult that holds the conversation activity it belongs
 * to and defines no handlers of its own.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultListCallback extends BaseJsonCallback<BaseModel<MyConsult>> {

    final ConversationActivity activity;

    ConsultListCallback(ConversationActivity activity) {
        this.activity = activity;
    }

}
