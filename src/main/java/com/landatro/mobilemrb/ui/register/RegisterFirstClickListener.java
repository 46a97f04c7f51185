/*
 * Forwards a debounced click, with its view, to RegisterActivity.onViewClicked, which chooses the
 * action by view; the stored binding is not read here.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterFirstClickListener extends DebouncingOnClickListener {
    final RegisterActivity_ViewBinding binding;
    final RegisterActivity activity;

    RegisterFirstClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
