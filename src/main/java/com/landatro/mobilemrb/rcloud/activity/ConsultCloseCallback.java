/*
 * Reacts to the consult close request's callback by moving the activity to status "40" with
 * statusOther "1". It then refreshes the buttons, sends a tips message and re-requests the consult
 * detail, in that order.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class ConsultCloseCallback extends ApiResponseHandler {

    final ConversationActivity activity;

    ConsultCloseCallback(ConversationActivity activity, String actv) {
        super(actv);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry baseEntry) {
        activity.status = "40";
        activity.statusOther = "1";
        activity.updateButtonsByStatus(activity.status, activity.statusOther);
        activity.sendTips(activity.status, activity.statusOther);
        activity.requestConsultDetail();
    }

}
