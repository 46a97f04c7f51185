/*
 * Back arrow in the title bar of the share-record screen that calls onBackPressed, so it behaves
 * like the system back key.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import app.base.lib.common.ui.util.TitleBar;

class ToolbarBackListener implements TitleBar.BackListener {
  final ShareManageActivity activity;

  ToolbarBackListener(ShareManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBack() {
    activity.onBackPressed();
  }
}
