/*
 * Passes a click on the QQ share button to ShareAppActivity.onViewClicked. ButterKnife's
 * debouncing base drops a repeat click that arrives before the first has been handled.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QQClickListener extends DebouncingOnClickListener {
  final ShareAppActivity_ViewBinding binding;
  final ShareAppActivity activity;

  QQClickListener(ShareAppActivity_ViewBinding binding, ShareAppActivity argument) {
    this.binding = binding;
    this.activity = argument;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
