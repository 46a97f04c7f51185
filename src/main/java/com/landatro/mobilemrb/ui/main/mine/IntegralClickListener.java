/*
 * Click listener that MineFragment_ViewBinding attaches to the item_integral view; each click that
 * gets past the base class's debouncing goes, with its view, to MineFragment.onViewClicked.
 */
package com.landatro.mobilemrb.ui.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntegralClickListener extends DebouncingOnClickListener {
	final MineFragment_ViewBinding binding;

	final MineFragment fragment;

	IntegralClickListener(MineFragment_ViewBinding binding, MineFragment receiver) {
		this.binding = binding;
		this.fragment = receiver;
	}

	@Override
	public void doClick(View view) {
		fragment.onViewClicked(view);
	}
}
