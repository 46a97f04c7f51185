/*
 * Relays debounced clicks on SetPwdActivity's views to its onViewClicked, passing the view so the
 * activity can tell which control fired; the binding is only stored.
 */
package com.landatro.mobilemrb.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPwdClickListener extends DebouncingOnClickListener {
    final SetPwdActivity_ViewBinding binding;

    final SetPwdActivity activity;

    SetPwdClickListener(SetPwdActivity_ViewBinding binding, SetPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
