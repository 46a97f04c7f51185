/*
 * Debounced click handler that FilterFragment_ViewBinding puts on the filter button; it forwards
 * to FilterFragment.onViewClicked, which dispatches on the view id.
 */
package com.landatro.mobilemrb.ui.main.emr.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener extends DebouncingOnClickListener {
  final FilterFragment_ViewBinding binding;

  final FilterFragment fragment;

  FilterClickListener(FilterFragment_ViewBinding binding, FilterFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
