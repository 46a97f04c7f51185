/*
 * Retry button handler for HtmlActivity's error page that hides the error layout, shows the web
 * view again and reruns initData to reload.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;

class HtmlErrorRetryListener
  implements View.OnClickListener
{
  final HtmlActivity activity;

  HtmlErrorRetryListener(HtmlActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.liner_error_page.setVisibility(View.GONE);
    this.activity.mWebView.setVisibility(View.VISIBLE);
    this.activity.initData();
  }
}
