/*
 * Routes the title bar's back button to the activity's onBackPressed, so it acts like the system
 * back key.
 */
package com.landatro.mocire.hybird;

import app.base.lib.common.ui.util.TitleBar;

class BackPressListener implements TitleBar.BackListener{
    final WebviewBridgeActivity activity;
    BackPressListener(WebviewBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
