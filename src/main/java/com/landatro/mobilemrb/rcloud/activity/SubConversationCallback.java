/*
 * Response handler for the sub-conversation list that hands its loading message to the base
 * handler; its handleError reads the entry's data and does nothing with it.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class SubConversationCallback extends ApiResponseHandler {

    final SubConversationListActivity activity;

    SubConversationCallback(SubConversationListActivity activity, String loadingDialogMessage) {
        super(loadingDialogMessage);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry entry) {
        entry.getData();
    }
}
