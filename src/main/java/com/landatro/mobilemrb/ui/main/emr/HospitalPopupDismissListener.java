/*
 * When the hospital popup closes, sets the hospital-name label's background to the
 * bg_emr_tv_viewport drawable taken from the fragment's resources.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.widget.PopupWindow;

import com.belrirel.fsyy.R;

class HospitalPopupDismissListener implements PopupWindow.OnDismissListener {

  final EmrFragment fragment;

  HospitalPopupDismissListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
    fragment.mTVHospitalName.setBackground(fragment.getResources().getDrawable(R.drawable.bg_emr_tv_viewport));
  }

}
