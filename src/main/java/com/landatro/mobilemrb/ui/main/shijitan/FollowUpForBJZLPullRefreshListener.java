package com.landatro.mobilemrb.ui.main.shijitan;

import android.widget.ListView;

import com.zhuxing.baseframe.refresh.PullToRefreshBase;

class FollowUpForBJZLPullRefreshListener implements PullToRefreshBase.c_2<ListView> {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLPullRefreshListener(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.requestFollowUps();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
