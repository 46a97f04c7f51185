/*
 * Swaps the password field's hint as focus changes. Gaining focus sets the minimum-length hint at
 * the txt_57pt size through AppUtils.setHintWithSize, and losing focus clears the hint.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;

class RegisterFocusListener implements View.OnFocusChangeListener {
  final WXRegisterActivity activity;

  RegisterFocusListener(WXRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      AppUtils.setHintWithSize(activity, activity.mEtPswd,
      activity.getString(R.string.hint_pswd_min_length), R.dimen.txt_57pt);
    } else {
      activity.mEtPswd.setHint(null);
    }
  }
}
