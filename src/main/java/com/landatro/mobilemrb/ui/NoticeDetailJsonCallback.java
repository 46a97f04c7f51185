/*
 * Success handler for the notice detail request. It reads the content field from the JSON reply,
 * wraps it with the activity's wrapHtml and loads the result into the web view as UTF-8 HTML.
 */
package com.landatro.mobilemrb.ui;

import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.dialog.callback.SuccessCallback;

class NoticeDetailJsonCallback
  extends SuccessCallback<String>
{
  final NoticeDetailHtmlActivity activity;

  NoticeDetailJsonCallback(NoticeDetailHtmlActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String json)
  {
    try
    {
      String content = JSON.parseObject(json).getString("content");
      this.activity.mWebView.loadData(this.activity.wrapHtml(content), "text/html;charset=utf-8", "utf-8");
    }
    catch (Exception e)
    {
      // Malformed JSON or a failed load is only logged, and the web view is left as it was.
      Log.e("NoticeDetailJsonCallback", "Failed to load notice detail", e);
    }
  }
}
