/*
 * A click listener that the view binding attaches to the close icon. The debouncing base class
 * suppresses rapid repeat clicks, and each accepted click is forwarded to
 * WXBindPhoneNumberActivity.onViewClicked.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneClickListener extends DebouncingOnClickListener {
  final WXBindPhoneNumberActivity_ViewBinding binding;

  final WXBindPhoneNumberActivity activity;

  BindPhoneClickListener(WXBindPhoneNumberActivity_ViewBinding binding, WXBindPhoneNumberActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
