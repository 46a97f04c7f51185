/*
 * Title bar timer listener for ConversationActivity: when the countdown finishes, it reports the
 * upper limit with reason "1", sets status "200" and statusOther "3", refreshes the buttons and
 * sends matching tips.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.view.ConversationTitleBar;

class TitleBarClickListener implements ConversationTitleBar.TimerListener {

    final ConversationActivity activity;

    TitleBarClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendUpperLimit(activity.consultBillId, "1");
        activity.status = "200";
        activity.statusOther = "3";
        activity.updateButtonsByStatus(activity.status, activity.statusOther);
        activity.sendTips(activity.status, activity.statusOther);
    }

}
