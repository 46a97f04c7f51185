/*
 * Handles a tap on a report type group row. A type with no classes is itself a selection: tapping
 * it again while selected does nothing, otherwise the listener gets its code with a null class. A
 * type with classes toggles: when expanded it collapses, and when collapsed its first class is
 * selected, the group expands and that class is reported. Every path past the early return clears
 * all selections, marks this type selected and redraws the list.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.format.AppUtils;

class ReportTypeClickListener implements View.OnClickListener {
    final ReportClassifyAdapter adapter;
    final ReportType reportType;
    final BaseViewHolder holder;
    ReportTypeClickListener(ReportClassifyAdapter source, ReportType type, BaseViewHolder hold) {
        this.adapter = source;
        this.reportType = type;
        this.holder = hold;
    }

    @Override
    public void onClick(View view) {
        // A type without classes is itself the selection
        if(AppUtils.isListEmpty(reportType.getSubItems())) {
            // Stops a repeat tap on the already selected class-less type from reporting the same
            // selection again.
            if(reportType.isSelected()) {
                return;
            }

            if(adapter.listener != null) {
                adapter.listener.onReportSelected(reportType.getReportType(),null);
            }
        }
        adapter.clearSelection();
        reportType.setSelected(true);
        // The position is read at tap time because expanding or collapsing other groups shifts
        // this row.
        int position = holder.getAdapterPosition();
        if(reportType.isExpanded()) {
            // After a collapse nothing is reported, and because clearSelection ran first none of
            // this type's classes stays selected.
            adapter.collapse(position);
        } else {
            // Expanding selects the first class of the type
            if(!AppUtils.isListEmpty(reportType.getSubItems())) {
                reportType.getSubItem(0).setSelected(true);
                adapter.expand(position);
                if(adapter.listener != null) {
                    adapter.listener.onReportSelected(reportType.getReportType(),reportType.getSubItem(0).getReportClass());
                }
            }
        }
        // A full redraw is needed because clearSelection may have changed rows anywhere in the
        // list, not only this one.
        adapter.notifyDataSetChanged();
    }
}
