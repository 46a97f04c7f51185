/*
 * Title bar back handler for HealthEducationActivity: a tap on the back control goes to the
 * activity's back-press handling.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import app.base.lib.common.ui.util.TitleBar;

class HealthEducationBackListener implements TitleBar.BackListener {
    final HealthEducationActivity activity;

    HealthEducationBackListener(HealthEducationActivity healthEducationActivity) {
        activity = healthEducationActivity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
