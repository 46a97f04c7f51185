/*
 * Retry handler for the error page: it hides the error layout, shows the WebView again, and reruns
 * initData so the intent's webUrl is loaded afresh.
 */
package com.landatro.mocire.hybird;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final WebviewBridgeActivity activity;

    ReloadClickListener(WebviewBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorPageLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.initData();
    }
}
