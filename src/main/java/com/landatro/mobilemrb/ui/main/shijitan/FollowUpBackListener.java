package com.landatro.mobilemrb.ui.main.shijitan;

/**
 * Forwards a() to FollowUpListActivity.onBackPressed.
 */
class FollowUpBackListener implements b.c.a.a.a.a.e.a_2 {
    final FollowUpListActivity activity;

    FollowUpBackListener(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

    @Override
    public void a() {
        activity.onBackPressed();
    }
}
