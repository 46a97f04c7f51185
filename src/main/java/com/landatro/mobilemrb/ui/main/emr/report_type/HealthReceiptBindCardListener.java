package com.landatro.mobilemrb.ui.main.emr.report_type;

import android.view.View;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.Patient;

class HealthReceiptBindCardListener implements View.OnClickListener {

    final SingleHelathReciptTypeEmrActivity activity;

    HealthReceiptBindCardListener(SingleHelathReciptTypeEmrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Records the tab in currentTab before turn2RN is called with "bindCard". currentPid
        // is left unchanged when no patient exists at that tab.
        activity.currentTab = activity.mTlReport.getSelectedTabPosition();
        Patient selectedPatient = activity.getPatient(activity.getCurrentTabPosition());
        if (selectedPatient != null) {
            ReactNativeActivity.currentPid = selectedPatient.getPid();
        }
        BusinessUtil.turn2RN(activity.context, "bindCard");
    }
}
