/*
 * Swipe-refresh handler that restarts the paged follow-up list at page 1 and requests it again,
 * the same as a pull-down on the list.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FollowUpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FollowUpListActivity activity;

    FollowUpRefreshListener(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

    public void onRefresh() {
        activity.pageNo = 1;
        activity.requestFollowUps();
    }
}
