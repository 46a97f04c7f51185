/*
 * Connects HtmlActivity's five @BindView fields to views in the inflated layout and nulls them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type throws
 * while the binding is built.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebView;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.liner_error_page = Utils.findRequiredViewAsType(source, R.id.liner_error_page, "field 'liner_error_page'", LinearLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mStatusBar = null;
    target.liner_error_page = null;
    target.tv_reload = null;
  }
}
