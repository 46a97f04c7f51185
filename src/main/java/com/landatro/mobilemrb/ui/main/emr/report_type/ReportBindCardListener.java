/*
 * Bind-card action for SingleReportTypeEmrActivity's placeholder: it records the selected tab,
 * publishes that patient's pid and opens the "bindCard" route.
 */
package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.Patient;

class ReportBindCardListener implements View.OnClickListener {

    final SingleReportTypeEmrActivity activity;

    ReportBindCardListener(SingleReportTypeEmrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the next patient list arrives, showPatientList selects this tab again, clamped to
        // the patient count.
        activity.lastTabPosition = activity.mTlReport.getSelectedTabPosition();
        Patient selectedPatient = activity.selectPatient(activity.getCurrentTabPosition());
        if (selectedPatient != null) {
            // If there is no patient at that tab, currentPid keeps its earlier value.
            ReactNativeActivity.currentPid = selectedPatient.getPid();
        }
        BusinessUtil.turn2RN(activity.context, "bindCard");
    }
}
