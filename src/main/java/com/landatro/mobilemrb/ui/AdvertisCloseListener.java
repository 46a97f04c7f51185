/*
 * Click handler that removes the fullscreen custom view held by AdvertisActivity, shows the top
 * layout again and sets portrait orientation.
 */
package com.landatro.mobilemrb.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

class AdvertisCloseListener
  implements View.OnClickListener
{
  final AdvertisActivity activity;

  AdvertisCloseListener(AdvertisActivity activity)
  {
    this.activity = activity;
  }
  
  // Leaves the fullscreen custom view and restores the normal layout
  @Override
  public void onClick(View view)
  {
    // Returns early when no custom view is showing, so a second click does nothing.
    if (this.activity.customView == null) {
      return;
    }
    this.activity.conTopLayout.setVisibility(View.VISIBLE);
    this.activity.customView.setVisibility(View.GONE);
    this.activity.mLayout.removeView(this.activity.customView);
    this.activity.fabDelete.setVisibility(View.GONE);
    // Later clicks check this null to tell that the view is already gone.
    this.activity.customView = null;
    this.activity.mLayout.setVisibility(View.GONE);
    try
    {
      // Exceptions from the callback are swallowed so that the orientation reset below still runs.
      this.activity.customViewCallback.onCustomViewHidden();
    }
    catch (Exception e) {}
    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
}
