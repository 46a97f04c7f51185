/*
 * Title bar back handler for NoticeDetailHtmlActivity that steps back through the web view's
 * history and closes the activity once there is nothing left to go back to.
 */
package com.landatro.mobilemrb.ui;

import app.base.lib.common.ui.util.TitleBar;

class NoticeDetailBackCallback
  implements TitleBar.BackListener
{
  final NoticeDetailHtmlActivity activity;

  NoticeDetailBackCallback(NoticeDetailHtmlActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onBack()
  {
    if (this.activity.mWebView.canGoBack()) {
      this.activity.mWebView.goBack();
    } else {
      this.activity.finish();
    }
  }
}
