/*
 * Passes debounced clicks on the viewport toggle to the fragment's shared onViewClicked handler;
 * the binding is stored but never read here.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewportClickListener extends DebouncingOnClickListener {

  final EmrFragment_ViewBinding binding;
  final EmrFragment fragment;

  ViewportClickListener(EmrFragment_ViewBinding binding, EmrFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
