/*
 * Opens the React Native "Mine_ManageMember" page from the fragment's context on each click. No
 * tab or patient state is saved first.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;

import com.landatro.mobilemrb.common.business.BusinessUtil;

class ManageMemberClickListener implements View.OnClickListener {

  final EmrFragment fragment;

  ManageMemberClickListener(EmrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    BusinessUtil.turn2RN(fragment.getContext(), "Mine_ManageMember");
  }

}
