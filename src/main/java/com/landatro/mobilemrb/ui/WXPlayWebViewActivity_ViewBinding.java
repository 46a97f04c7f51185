/*
 * Binds the webView view from the layout to WXPlayWebViewActivity.mWebView when constructed, and
 * clears that field again in unbind.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.WebView;

public class WXPlayWebViewActivity_ViewBinding implements Unbinder {
  private WXPlayWebViewActivity target;

  public WXPlayWebViewActivity_ViewBinding(WXPlayWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so a layout without
    // this WebView fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WXPlayWebViewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
