/*
 * Holds the ConversationActivity for a JSON callback typed to a FurthConsult reply. It overrides
 * nothing, so its handling is all inherited from BaseJsonCallback.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.model.visitmodel.FurthConsult;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class FurthConsultObserver extends BaseJsonCallback<BaseModel<FurthConsult>> {
    final ConversationActivity activity;

    FurthConsultObserver(ConversationActivity activity) {
        this.activity = activity;
    }

}
