/*
 * Swipe-refresh handler for the BJZL list.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FollowUpForBJZLRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLRefreshListener(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

    public void onRefresh() {
        // The shared followUps list, which item clicks index into, is emptied before the new
        // request is sent.
        activity.followUps.clear();
        activity.requestFollowUps();
    }
}
