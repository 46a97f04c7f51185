/*
 * Pull handler for the paged follow-up list: pulling down reloads from page 1, and pulling up asks
 * for the next page.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.widget.ListView;

import com.zhuxing.baseframe.refresh.PullToRefreshBase;

class FollowUpPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FollowUpListActivity activity;

    FollowUpPullRefreshListener(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pageNo = 1;
        activity.requestFollowUps();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // pageNo rises on every pull-up. Once it passes the stored page count, replies are
        // dropped, so the list stops growing.
        activity.pageNo++;
        activity.requestFollowUps();
    }
}
