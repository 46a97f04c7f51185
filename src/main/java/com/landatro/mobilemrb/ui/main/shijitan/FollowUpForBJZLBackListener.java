package com.landatro.mobilemrb.ui.main.shijitan;

/**
 * Forwards a() to FollowUpListForBJZLActivity.onBackPressed.
 */
class FollowUpForBJZLBackListener implements b.c.a.a.a.a.e.a_2 {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLBackListener(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

    @Override
    public void a() {
        activity.onBackPressed();
    }
}
