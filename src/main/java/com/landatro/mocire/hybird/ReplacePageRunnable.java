/*
 * Opens the given url in a new WebviewBridgeActivity and then finishes the current one, so going
 * back skips the page that asked for the replace.
 */
package com.landatro.mocire.hybird;

import android.content.Intent;

class ReplacePageRunnable implements Runnable {
    final WebviewBridgeActivity activity;
    final String url;

    ReplacePageRunnable(WebviewBridgeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.context, WebviewBridgeActivity.class);
        intent.putExtra("web_type", "nextNode");
        intent.putExtra("webUrl", url);
        activity.context.startActivity(intent);
        activity.finish();
    }
}
