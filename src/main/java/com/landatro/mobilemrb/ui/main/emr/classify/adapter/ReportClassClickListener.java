/*
 * Handles a tap on a report class child row. It clears every selection in the adapter, marks this
 * class selected and redraws. Then, if a listener is set, it reports the parent type's code
 * together with this class.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.view.View;

import com.landatro.mociremrb.bean.ReportClass;
import com.landatro.mociremrb.bean.ReportType;

class ReportClassClickListener implements View.OnClickListener {
    final ReportClassifyAdapter adapter;
    final ReportClass reportClass;

    ReportClassClickListener(ReportClassifyAdapter source, ReportClass rc) {
        this.adapter = source;
        this.reportClass = rc;
    }

    @Override
    public void onClick(View view) {
        adapter.clearSelection();
        reportClass.setSelected(true);
        adapter.notifyDataSetChanged();
        if(adapter.listener != null) {
            // The class's parent row in the flat data list is cast to ReportType, and that type's
            // code is sent along with the class name.
            ReportType rt = (ReportType) adapter.getData().get(adapter.getParentPosition(reportClass));
            adapter.listener.onReportSelected(rt.getReportType(),reportClass.getReportClass());
        }
    }
}
