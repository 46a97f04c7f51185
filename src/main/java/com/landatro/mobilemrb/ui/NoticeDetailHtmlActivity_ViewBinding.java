/*
 * Links NoticeDetailHtmlActivity's three bound fields to the progress bar, WebView and status bar
 * view. It throws on a missing id or wrong type, and nulls the fields on unbind.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebView;

public class NoticeDetailHtmlActivity_ViewBinding implements Unbinder {
  private NoticeDetailHtmlActivity target;

  public NoticeDetailHtmlActivity_ViewBinding(NoticeDetailHtmlActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    NoticeDetailHtmlActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mStatusBar = null;
  }
}
