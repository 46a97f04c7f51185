package com.landatro.mobilemrb.ui.main.home.member;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the member list reloads it through the presenter.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SelectMemberActivity activity;

    SwipeRefreshListener(SelectMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.requestPatients();
    }
}
