/*
 * Passes debounced clicks on the add icon to the fragment's shared onViewClicked handler, which
 * tells views apart by the view passed in; the binding is stored but never read here.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddButtonClickListener extends DebouncingOnClickListener {

  final EmrFragment_ViewBinding binding;
  final EmrFragment fragment;

  AddButtonClickListener(EmrFragment_ViewBinding binding, EmrFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
