/*
 * Starts ConversationTencentActivity from the bridge activity; it is posted to the UI thread for
 * the pushNative case whose url is HSNetworkAppointmentController.
 */
package com.landatro.mocire.hybird;

import android.content.Intent;

class OpenConversationRunnable implements Runnable {

    final WebviewBridgeActivity activity;
    OpenConversationRunnable(WebviewBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.context, ConversationTencentActivity.class);
        activity.context.startActivity(intent);
    }
}
