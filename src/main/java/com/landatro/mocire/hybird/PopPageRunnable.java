/*
 * Handles the page's pop action by finishing whichever activity is on top of WebActivityStack,
 * which need not be the activity that received the message.
 */
package com.landatro.mocire.hybird;

import android.app.Activity;

class PopPageRunnable implements Runnable {

    final WebviewBridgeActivity activity;
    PopPageRunnable(WebviewBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity currentActivity = WebActivityStack.getInstance().getTopActivity();
        WebActivityStack.getInstance().finishActivity(currentActivity);
    }
}
