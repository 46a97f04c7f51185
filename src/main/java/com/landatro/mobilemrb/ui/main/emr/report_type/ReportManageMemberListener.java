/*
 * Action for the no-patient placeholder that showLoadingComplete shows: any click calls
 * BusinessUtil.turn2RN with the "Mine_ManageMember" route.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;

import com.landatro.mobilemrb.common.business.BusinessUtil;

class ReportManageMemberListener implements View.OnClickListener {

    final SingleReportTypeEmrActivity activity;

    ReportManageMemberListener(SingleReportTypeEmrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BusinessUtil.turn2RN(activity.context, "Mine_ManageMember");
    }
}
