/*
 * Back-button handler for SingleHelathReciptTypeEmrActivity: butterknife's
 * DebouncingOnClickListener filters rapid repeat clicks, and doClick forwards the rest to the
 * activity's onViewClicked.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HealthReceiptBackClickListener extends DebouncingOnClickListener {

    final SingleHelathReciptTypeEmrActivity_ViewBinding binding;
    final SingleHelathReciptTypeEmrActivity activity;

    HealthReceiptBackClickListener(SingleHelathReciptTypeEmrActivity_ViewBinding viewBinding, SingleHelathReciptTypeEmrActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();

    }
}
