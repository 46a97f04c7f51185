/*
 * Maps the chat panel's two actions onto the activity: confirm cancels the order and cancel opens
 * feedback, with no state kept here.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.view.ChatView;

class ConversationPanelListener implements ChatView.OnActionListener {

    final ConversationActivity activity;

    ConversationPanelListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancelOrder();
    }

    @Override
    public void onCancel() {
        activity.openFeedback();
    }
}
