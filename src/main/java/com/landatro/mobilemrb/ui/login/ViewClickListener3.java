/*
 * ButterKnife DebouncingOnClickListener whose doClick hands the clicked view to the activity's
 * onViewClicked, which decides what the click does; it also holds the view binding.
 */
package com.landatro.mobilemrb.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListener3 extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    ViewClickListener3(LoginActivity_ViewBinding loginActivity_viewBinding,
                       LoginActivity loginActivity) {
        binding = loginActivity_viewBinding;
        activity = loginActivity;
    }

    @Override public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
