/*
 * Before opening the React Native "bindCard" page, saves the selected patient tab position in the
 * fragment's initialTabIndex and puts the first patient's id into the static
 * ReactNativeActivity.currentPid.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.Patient;

class BindCardClickListener implements View.OnClickListener {

  final EmrFragment fragment;

  BindCardClickListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.initialTabIndex = fragment.mTlPatient.getSelectedTabPosition();
    Patient patient = fragment.getPatient(0);
    // Every page shows patient 0; without one, currentPid keeps whatever value it held before.
    if (patient != null) {
      ReactNativeActivity.currentPid = patient.getPid();
    }
    // This runs after currentPid is assigned, so the static field already holds the id when the
    // page opens.
    BusinessUtil.turn2RN(fragment.getContext(), "bindCard");
  }

}
