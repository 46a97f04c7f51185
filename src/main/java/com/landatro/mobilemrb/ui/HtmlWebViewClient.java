/*
 * Web view client for HtmlActivity that passes account data into each finished page, swaps in an
 * error page on some HTTP errors and intercepts every navigation. It shares state with
 * HtmlChromeClient through the activity: onReceivedHttpError checks extraTag, the page title that
 * the chrome client stores there. Phone links may go through a runtime permission request, and
 * HtmlLaunchCallback handles its result.
 */
package com.landatro.mobilemrb.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.User;
import com.belrirel.fsyy.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhuxing.baseframe.utils.PermissionUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.StringUtils;

class HtmlWebViewClient
  extends WebViewClient
{
  final HtmlActivity activity;

  HtmlWebViewClient(HtmlActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    // The patientId extra wins, and the current user's id is the fallback. If the extra is empty
    // and no user is logged in, patientId keeps its empty value, and a null is concatenated into
    // the script as the text null.
    String patientId = this.activity.getIntent().getStringExtra("patientId");
    if (StringUtils.isEmpty(patientId))
    {
      User user = BusinessApplication.getCurrentUser();
      if (user != null) {
        patientId = user.getUserId();
      }
    }
    // Hands the operating account and the page parameter to the page script
    view.loadUrl("javascript:app.setOperateAccount('" + patientId + "','" + this.activity.getIntent().getStringExtra("param") + "')");
  }
  
  @Override
  @TargetApi(23)
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response)
  {
    super.onReceivedHttpError(view, request, response);
    int statusCode = response.getStatusCode();
    System.out.println("onReceivedHttpError code = " + statusCode);
    // The error page appears only when the status is 404 or 500 and the title already stored in
    // extraTag also starts with 404 or 500. For example, status 404 with title "404 Not Found"
    // qualifies, but status 404 before any title has arrived does not, and the page stays visible.
    if (((404 == statusCode) || (500 == statusCode)) && (!TextUtils.isEmpty(this.activity.extraTag)) && ((this.activity.extraTag.startsWith("404")) || (this.activity.extraTag.startsWith("500"))))
    {
      view.setVisibility(View.GONE);
      this.activity.liner_error_page.setVisibility(View.VISIBLE);
      this.activity.toolbar.setTitle(ResUtils.getString(R.string.app_name_mocire));
      this.activity.lastHttpErrorCode = statusCode;
    }
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Any url that contains tel: anywhere is treated as a phone link, not only one that starts
    // with it.
    if (url.contains("tel:"))
    {
      // The phone link is the last path segment of the url
      String phoneUri = url.substring(url.lastIndexOf("/") + 1);
      Intent intent = new Intent("android.intent.action.CALL");
      intent.setData(Uri.parse(phoneUri));
      // 0 is PackageManager.PERMISSION_GRANTED, so when the permission is already held the call
      // starts at once.
      if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CALL_PHONE") == 0)
      {
        this.activity.startActivity(intent);
        return true;
      }
      // The shared static description map is cleared first, so only the call permission's text
      // goes with this request.
      PermissionUtils.permissionDescriptions.clear();
      PermissionUtils.permissionDescriptions.put(this.activity.getString(R.string.call_permission), this.activity.getString(R.string.call_permission_desc));
      PermissionUtils.request(this.activity, new String[] { "android.permission.CALL_PHONE" }, new HtmlLaunchCallback(this, intent));
      return true;
    }
    // Every other url is loaded in this same web view. True is returned on every path, so no
    // navigation falls through to default handling.
    view.loadUrl(url);
    return true;
  }
}
