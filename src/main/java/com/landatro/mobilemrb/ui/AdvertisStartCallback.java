/*
 * Permission result callback that starts the held Intent from the AdvertWebViewClient's activity,
 * but only when the request was granted. On denial nothing happens and the intent is dropped.
 */
package com.landatro.mobilemrb.ui;

import android.content.Intent;

import com.zhuxing.baseframe.utils.PermissionUtils;

import java.util.List;

class AdvertisStartCallback
  implements PermissionUtils.Callback
{
  final AdvertisActivity.AdvertWebViewClient owner;
  final Intent intent;

  AdvertisStartCallback(AdvertisActivity.AdvertWebViewClient owner, Intent intent)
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
