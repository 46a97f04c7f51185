/*
 * Passes a click on the switch-account text to the activity's shared onClick, which opens the
 * login screen. The debouncing base class ignores repeated taps that arrive before the first is
 * handled.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchAccountClickListener extends DebouncingOnClickListener {
  private final VerifyLoginActivity_ViewBinding binding;

  private final VerifyLoginActivity activity;

  SwitchAccountClickListener(VerifyLoginActivity_ViewBinding binding, VerifyLoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
