package com.landatro.mobilemrb.ui.main.shijitan;

/**
 * Forwards a() to HealthEducationActivity.onBackPressed.
 */
class HealthEducationBackListener implements b.c.a.a.a.a.e.a_2 {
    final HealthEducationActivity activity;

    HealthEducationBackListener(HealthEducationActivity healthEducationActivity) {
        activity = healthEducationActivity;
    }

    @Override
    public void a() {
        activity.onBackPressed();
    }
}
