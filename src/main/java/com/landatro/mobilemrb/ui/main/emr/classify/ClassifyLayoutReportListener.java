/*
 * Applies a report type and class chosen in a ReportClassifyAdapter to a ClassifyLayout, then
 * calls refresh. The selection is stored before refresh is called.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ReportClassifyAdapter;

class ClassifyLayoutReportListener implements ReportClassifyAdapter.OnReportSelectListener {
    final ClassifyLayout layout;

    ClassifyLayoutReportListener(ClassifyLayout source) {
        layout = source;
    }

    @Override
    public void onReportSelected(String reportType, String reportClass) {
        layout.setReportSelection(reportType, reportClass);
        layout.refresh();
    }
}
