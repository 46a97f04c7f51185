/*
 * Forwards a click to WXRegisterActivity.onViewClicked with the clicked View, after ButterKnife's
 * debouncing drops rapid repeat clicks; WXRegisterSecondClickListener feeds the same method.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WXRegisterFirstClickListener extends DebouncingOnClickListener {
    final WXRegisterActivity activity;

    final WXRegisterActivity_ViewBinding binding;

    WXRegisterFirstClickListener(WXRegisterActivity_ViewBinding binding,
                               WXRegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
