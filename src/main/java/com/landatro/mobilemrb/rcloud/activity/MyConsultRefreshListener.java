/*
 * Drives paging of the consultation list from pull gestures. Pulling from the top records the
 * update time, resets to page 1 and reloads. Pulling from the bottom loads the next page if a
 * network is present.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.landatro.mobilemrb.ids.StringResources;
import com.zhuxing.baseframe.utils.DateUtils;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.landatro.mobilemrb.rcloud.view.refresh.PullToRefreshBase;
import com.zhuxing.baseframe.utils.ToastUtils;

class MyConsultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyConsultActivity activity;

    MyConsultRefreshListener(MyConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // empty when there is no network connection
        String noNetworkText = NetworkUtils.getNetworkType(activity);
        PullToRefreshBase.Mode mode = refreshView.getCurrentMode();

        if (PullToRefreshBase.Mode.PULL_FROM_START.equals(mode)) {
            activity.lastUpdateTime = DateUtils.getCurrentTime();
            activity.loadingLayout.setLastUpdatedLabel("最后更新: " + activity.lastUpdateTime);
            // Page 1 makes the request callback replace the list instead of appending to it.
            activity.pageNum = 1;
            activity.loadConversations();
        } else if (PullToRefreshBase.Mode.PULL_FROM_END.equals(mode)) {

            if (TextUtils.isEmpty(noNetworkText)) {
                ToastUtils.showToast(StringResources.tip_no_internet);
            } else {
                // Incremented before loading; the request callback steps it back if the request
                // fails.
                activity.pageNum++;
                activity.loadConversations();
            }
        }

        // With no network the indicator is stopped at once; otherwise the request callback calls
        // onRefreshComplete when the reply or failure arrives.
        if (TextUtils.isEmpty(noNetworkText)) {
            activity.pullToRefreshListView.onRefreshComplete();
        }
    }
}
