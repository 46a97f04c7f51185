/*
 * Holds the vote activity in a JSON callback typed to a model wrapping a string; it overrides no
 * callback methods.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultVoteSubmitObserver extends BaseJsonCallback<BaseModel<String>> {
    final ConsultVoteActivity activity;

    ConsultVoteSubmitObserver(ConsultVoteActivity activity) {
        this.activity = activity;
    }
}
