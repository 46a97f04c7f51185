/*
 * Title bar back handler for FollowUpListActivity: a tap on the back control runs the activity's
 * own back-press handling.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import app.base.lib.common.ui.util.TitleBar;

class FollowUpBackListener implements TitleBar.BackListener {
    final FollowUpListActivity activity;

    FollowUpBackListener(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
