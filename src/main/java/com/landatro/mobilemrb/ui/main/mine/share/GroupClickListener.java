/*
 * Consumes taps on date-group headers so that groups stay open. updateList expands these groups,
 * and nothing here collapses them again.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
  final ShareManageActivity activity;

  GroupClickListener(ShareManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
    // 不执行操作、让接受到点击事件的　Group 不能被收缩。
    return true;
  }
}
