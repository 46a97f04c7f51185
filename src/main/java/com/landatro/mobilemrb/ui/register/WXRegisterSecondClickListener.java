/*
 * Forwards a click, after ButterKnife's debouncing, to WXRegisterActivity.onViewClicked with the
 * clicked View, the same target as WXRegisterFirstClickListener.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WXRegisterSecondClickListener extends DebouncingOnClickListener {
    final WXRegisterActivity activity;

    final WXRegisterActivity_ViewBinding binding;

    WXRegisterSecondClickListener(WXRegisterActivity_ViewBinding binding, WXRegisterActivity
            activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
