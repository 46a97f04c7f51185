/*
 * Swipe callback for mSrfHome that reloads the whole share-record list from the server.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ShareManageActivity activity;

  RefreshListener(ShareManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.loadRecords();
  }
}
