/*
 * Turns a swipe-to-refresh gesture into a refresh of the BaseBusinessLayout given at construction.
 */
package com.landatro.mobilemrb.ui.main.emr;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class LayoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final BaseBusinessLayout layout;

  LayoutRefreshListener(BaseBusinessLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onRefresh() {
    layout.refresh();
  }

}
