/*
 * Passes a click on the WeChat share button to ShareAppActivity.onViewClicked. ButterKnife's
 * debouncing base drops a repeat click that arrives before the first has been handled.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeChatClickListener extends DebouncingOnClickListener {
  final ShareAppActivity_ViewBinding binding;
  final ShareAppActivity activity;

  WeChatClickListener(ShareAppActivity_ViewBinding binding, ShareAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
