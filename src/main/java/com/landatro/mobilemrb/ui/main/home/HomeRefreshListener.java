/*
 * On a swipe-to-refresh, reloads the home data first and then, only when the member feature is
 * enabled, refreshes the member state.
 */
package com.landatro.mobilemrb.ui.main.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landatro.mobilemrb.common.business.BusinessFacade;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshHomeData();

        if (BusinessFacade.getInstance().isMemberEnabled()) {
            fragment.refreshMemberState();
        }
    }

}
