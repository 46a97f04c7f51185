package com.landatro.mobilemrb.ui;

import base.common.ui.widget.view.title.TitleBar;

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
