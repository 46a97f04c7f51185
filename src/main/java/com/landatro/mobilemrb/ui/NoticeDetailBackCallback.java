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
    this.activity.mWebView.canGoBack();
  }
}
