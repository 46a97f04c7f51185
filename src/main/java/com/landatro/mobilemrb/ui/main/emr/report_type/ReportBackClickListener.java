/*
 * Back-button handler that SingleReportTypeEmrActivity_ViewBinding attaches to iv_back;
 * DebouncingOnClickListener drops rapid repeat clicks, and doClick forwards the rest to
 * onViewClicked, which calls onBackPressed.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportBackClickListener extends DebouncingOnClickListener {

    final SingleReportTypeEmrActivity_ViewBinding binding;
    final SingleReportTypeEmrActivity activity;

    ReportBackClickListener(SingleReportTypeEmrActivity_ViewBinding viewBinding, SingleReportTypeEmrActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();

    }
}
