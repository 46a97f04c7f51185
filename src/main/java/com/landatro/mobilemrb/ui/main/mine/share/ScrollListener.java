/*
 * Turns the outer swipe-refresh layout on only while the list sits at its very top, so a downward
 * swipe in the middle of the list scrolls instead of refreshing.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.widget.AbsListView;
import android.widget.ListView;

class ScrollListener implements AbsListView.OnScrollListener {
  final ListView listView;
  final ShareManageActivity activity;

  ScrollListener(ShareManageActivity activity, ListView listView) {
    this.activity = activity;
    this.listView = listView;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int i) {

  }

  @Override
  public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    // A null list or a list with no child views leaves swipe refresh off.
    boolean enable = false;
    if (listView != null && listView.getChildCount() > 0) {
      // 检查第一个条目是不是可见
      boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
      // 检查第一个条目是不是完全可见
      boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
      // 只有当第一条和第一条数据的顶部可见时才返回 true
      enable = firstItemVisible && topOfFirstItemVisible;
    }

    // This runs on every scroll callback, so the enabled state follows the list position
    // continuously.
    activity.mSrfHome.setEnabled(enable);
  }
}
