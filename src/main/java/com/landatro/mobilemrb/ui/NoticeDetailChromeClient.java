/*
 * Chrome client for NoticeDetailHtmlActivity that mirrors load progress onto its progress bar and
 * can use the page title as the toolbar title.
 */
package com.landatro.mobilemrb.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class NoticeDetailChromeClient
  extends WebChromeClient
{
  final NoticeDetailHtmlActivity activity;

  NoticeDetailChromeClient(NoticeDetailHtmlActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(WebView view, int progress)
  {
    // The bar is hidden at 100 but is still given the final value.
    if (progress == 100) {
      this.activity.mProgressBar.setVisibility(View.GONE);
    }
    this.activity.mProgressBar.setProgress(progress);
  }
  
  @Override
  public void onReceivedTitle(WebView view, String pageTitle)
  {
    super.onReceivedTitle(view, pageTitle);
    // A title passed into the activity takes precedence, and the page title fills the toolbar only
    // when that title is empty.
    if (TextUtils.isEmpty(this.activity.title)) {
      this.activity.toolbar.setTitle(pageTitle);
    }
  }
}
