/*
 * Permission result callback used by HtmlWebViewClient for phone links. Once permission is granted
 * it starts the held call Intent from the activity; on denial the intent is never started.
 */
package com.landatro.mobilemrb.ui;

import android.content.Intent;

import com.zhuxing.baseframe.utils.PermissionUtils;

import java.util.List;

class HtmlLaunchCallback
  implements PermissionUtils.Callback
{
  final HtmlWebViewClient owner;
  final Intent intent;

  HtmlLaunchCallback(HtmlWebViewClient owner, Intent intent)
  {
    this.owner = owner;
    this.intent = intent;
  }
  
  @Override
  public void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions)
  {
    if (granted) {
      this.owner.activity.startActivity(this.intent);
    }
  }
}
