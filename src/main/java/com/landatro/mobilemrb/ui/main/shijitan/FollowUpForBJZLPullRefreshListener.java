/*
 * Pull-to-refresh handler for the BJZL list: pulling down requests the follow-up list again, while
 * pulling up sends no request. No page counter is touched in either case.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.widget.ListView;

import com.zhuxing.baseframe.refresh.PullToRefreshBase;

class FollowUpForBJZLPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLPullRefreshListener(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.requestFollowUps();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
