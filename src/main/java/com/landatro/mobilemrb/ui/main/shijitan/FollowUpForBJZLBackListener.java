/*
 * Title bar back handler for FollowUpListForBJZLActivity: a tap on the back control goes to the
 * activity's back-press handling, as a hardware back would.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import app.base.lib.common.ui.util.TitleBar;

class FollowUpForBJZLBackListener implements TitleBar.BackListener {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLBackListener(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
