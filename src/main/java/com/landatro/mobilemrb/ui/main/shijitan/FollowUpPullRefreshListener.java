package com.landatro.mobilemrb.ui.main.shijitan;

import android.widget.ListView;

import com.zhuxing.baseframe.refresh.PullToRefreshBase;

class FollowUpPullRefreshListener implements PullToRefreshBase.c_2<ListView> {
    final FollowUpListActivity activity;

    FollowUpPullRefreshListener(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pageNo = 1;
        activity.requestFollowUps();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pageNo++;
        activity.requestFollowUps();
    }
}
