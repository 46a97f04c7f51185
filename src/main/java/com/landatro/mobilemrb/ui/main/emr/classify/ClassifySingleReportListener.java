/*
 * Stores a report selection from a ReportClassifyAdapter in a ClassifyLayoutForSingle and then
 * refreshes it. The second value, named docCode here, is passed on unchanged.
 */
package com.landatro.mobilemrb.ui.main.emr.classify;

import com.landatro.mobilemrb.ui.main.emr.classify.adapter.ReportClassifyAdapter;

class ClassifySingleReportListener implements ReportClassifyAdapter.OnReportSelectListener {
    final ClassifyLayoutForSingle single;

    ClassifySingleReportListener(ClassifyLayoutForSingle source) {
        this.single = source;
    }

    @Override
    public void onReportSelected(String reportType, String docCode) {
        single.setReportSelection(reportType, docCode);
        single.refresh();
    }
}
