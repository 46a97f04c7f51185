/*
 * Callback for a report request. handleError changes the activity only when the callback was built
 * with reportType 1; it then marks the consultation as reported and refreshes it.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class ConsultReportCallback extends ApiResponseHandler {
    final ConversationActivity activity;
    final int reportType;

    ConsultReportCallback(ConversationActivity activity, String errorMsg, int reportType) {
        super(errorMsg);
        this.activity = activity;
        this.reportType = reportType;
    }

    @Override
    public void handleError(BaseEntry entry) {
        if (1 == reportType) {
            // reportState and the status pair ("20","0") are set first because
            // updateButtonsByStatus reads them. Only then are the status re-requested and the
            // refresh message posted.
            activity.reportState = 1;
            activity.status = "20";
            activity.statusOther = "0";
            activity.updateButtonsByStatus(activity.status, activity.statusOther);
            activity.requestStatus();
            activity.postRefreshMessage();
        }
    }
}
