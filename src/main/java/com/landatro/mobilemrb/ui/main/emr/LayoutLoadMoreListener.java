/*
 * Connects a BaseQuickAdapter's load-more trigger to the single BaseBusinessLayout given at
 * construction.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Each call to onLoadMoreRequested() is forwarded to layout.onLoadMore().
 */
class LayoutLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

  final BaseBusinessLayout layout;

  LayoutLoadMoreListener(BaseBusinessLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onLoadMoreRequested() {
    layout.onLoadMore();
  }

}
