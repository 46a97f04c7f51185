/*
 * Title bar back handler for HtmlActivity that steps back through web history via handleBack when
 * it can, or else runs normal back handling, and calls launchAppIfNeeded in both cases.
 */
package com.landatro.mobilemrb.ui;

import app.base.lib.common.ui.util.TitleBar;

class HtmlBackCallback
  implements TitleBar.BackListener
{
  final HtmlActivity activity;
  final String url;

  HtmlBackCallback(HtmlActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
  
  @Override
  public void onBack()
  {
    if (this.activity.mWebView.canGoBack()) {
      this.activity.handleBack(this.url);
    } else {
      this.activity.onBackPressed();
    }
    this.activity.launchAppIfNeeded();
  }
}
