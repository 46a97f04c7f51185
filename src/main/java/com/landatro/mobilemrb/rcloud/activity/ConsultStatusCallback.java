/*
 * Runs on the consult status callback: it posts a refresh and stores the consult id captured at
 * construction on the activity. It then requests the order detail and only afterwards sets
 * consultLoaded to true.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class ConsultStatusCallback extends ApiResponseHandler {

    final ConversationActivity activity;
    final String consultId;

    ConsultStatusCallback(ConversationActivity activity, String actv, String consultId) {
        super(actv);
        this.activity = activity;
        this.consultId = consultId;
    }

    @Override
    public void handleError(BaseEntry baseEntry) {
        activity.postRefreshMessage();
        activity.consultId = consultId;
        activity.requestOrderDetail();
        activity.consultLoaded = true;
    }

}
