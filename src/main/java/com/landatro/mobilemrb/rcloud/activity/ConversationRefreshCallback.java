/*
 * Callback that only asks the conversation activity to post a refresh message when the handler
 * reaches handleError; no state is changed here.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class ConversationRefreshCallback extends ApiResponseHandler {

    final ConversationActivity activity;

    ConversationRefreshCallback(ConversationActivity activity, String actv) {
        super(actv);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry baseEntry) {
        activity.postRefreshMessage();
    }

}
