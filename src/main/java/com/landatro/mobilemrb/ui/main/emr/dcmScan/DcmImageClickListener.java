/*
 * A Butter Knife debounced click listener. Each click that passes the debounce reaches doClick,
 * which hands the clicked view to the activity's onClick.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DcmImageClickListener extends DebouncingOnClickListener {
  final DcmImageShowActivity_ViewBinding binding;
  final DcmImageShowActivity activity;

  DcmImageClickListener(DcmImageShowActivity_ViewBinding binding, DcmImageShowActivity activity) {
     this.binding = binding;
     this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
