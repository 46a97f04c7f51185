/*
 * Holds a reference to the vote activity in a JSON callback typed to a model wrapping a
 * consultation vote; it overrides no callback methods.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.model.ConsultVote;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultVoteObserver extends BaseJsonCallback<BaseModel<ConsultVote>> {
    final ConsultVoteActivity activity;

    ConsultVoteObserver(ConsultVoteActivity activity) {
        this.activity = activity;
    }
}
