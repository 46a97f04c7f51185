/*
 * Forwards clicks on views bound to the image activity to its onClick. As a ButterKnife
 * DebouncingOnClickListener, it ignores further clicks until the current one has been dispatched.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityBindingClickListener extends DebouncingOnClickListener {
    final DcmImageShowActivity activity;
    final DcmImageShowActivity_ViewBinding binding;

    ActivityBindingClickListener(DcmImageShowActivity_ViewBinding binding, DcmImageShowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
