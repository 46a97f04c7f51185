/*
 * Handles the pull gesture of the pull-to-refresh wrapper. Only a pull from the start resets the
 * page and reloads the share records.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.widget.ExpandableListView;

import com.zhuxing.baseframe.refresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
  final ShareManageActivity activity;

  PullRefreshListener(ShareManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
    // A pull from any other side, such as the end, does nothing, so no paging happens here.
    PullToRefreshBase.Mode mode = pullToRefreshBase.getCurrentMode();
    if (PullToRefreshBase.Mode.PULL_FROM_START.equals(mode)) {
      // The time is stamped before the request is sent, so the label shows when the pull happened,
      // not when the data arrived.
      activity.lastRefreshTime = ShareManageActivity.getCurrentTime();
      activity.loadingLayout.setLastUpdatedLabel("最后更新: " + activity.lastRefreshTime);
      activity.page = 1;
      activity.loadRecords();
    }
  }
}
