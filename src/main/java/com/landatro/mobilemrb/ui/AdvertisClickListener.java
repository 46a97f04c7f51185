/*
 * Forwards each debounced click from views wired by AdvertisActivity_ViewBinding to
 * AdvertisActivity.onViewClicked. Butterknife's base class drops clicks that arrive in quick
 * succession before doClick runs.
 */
package com.landatro.mobilemrb.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdvertisClickListener extends DebouncingOnClickListener
{
  final AdvertisActivity_ViewBinding binding;
  final AdvertisActivity activity;

  AdvertisClickListener(AdvertisActivity_ViewBinding binding, AdvertisActivity activity)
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
