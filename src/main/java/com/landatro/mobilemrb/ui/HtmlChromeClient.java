/*
 * Chrome client for HtmlActivity that drives its progress bar and its toolbar title from page
 * events.
 */
package com.landatro.mobilemrb.ui;

import android.text.TextUtils;
import android.view.View;

import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zhuxing.baseframe.utils.ResUtils;

class HtmlChromeClient
  extends WebChromeClient
{
  final HtmlActivity activity;

  HtmlChromeClient(HtmlActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(WebView view, int progress)
  {
    // The bar is hidden at 100, but setProgress still runs afterwards, so the bar keeps the final
    // value.
    if (progress == 100) {
      this.activity.mProgressBar.setVisibility(View.GONE);
    }
    this.activity.mProgressBar.setProgress(progress);
  }
  
  @Override
  public void onReceivedTitle(WebView view, String pageTitle)
  {
    super.onReceivedTitle(view, pageTitle);
    // The raw title is stored in extraTag on every call, even when a title was passed in.
    // HtmlWebViewClient reads it to decide whether an HTTP 404 or 500 shows the error page.
    this.activity.extraTag = pageTitle;
    // Only use the page title when no title was passed in; error pages show the app name
    if (TextUtils.isEmpty(this.activity.title)) {
      // For example, a page titled "404 Not Found" gets the app name instead of its own title.
      if ((!TextUtils.isEmpty(pageTitle)) && ((pageTitle.startsWith("404")) || (pageTitle.startsWith("500")))) {
        this.activity.toolbar.setTitle(ResUtils.getString(R.string.app_name_mocire));
      } else {
        this.activity.toolbar.setTitle(pageTitle);
      }
    }
  }
}
