/*
 * Forwards each debounced click from views wired by LeaveHospitalActivity_ViewBinding to
 * LeaveHospitalActivity.onViewClicked. Butterknife's base class drops clicks that arrive in quick
 * succession before doClick runs.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeaveHospitalClickListener extends DebouncingOnClickListener
{
  final LeaveHospitalActivity_ViewBinding binding;
  final LeaveHospitalActivity activity;

  LeaveHospitalClickListener(LeaveHospitalActivity_ViewBinding binding, LeaveHospitalActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.onViewClicked(view);
  }
}
