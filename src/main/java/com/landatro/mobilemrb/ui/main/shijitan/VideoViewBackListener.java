package com.landatro.mobilemrb.ui.main.shijitan;

/**
 * Forwards a() to VideoViewActivity.onBackPressed.
 */
class VideoViewBackListener implements b.c.a.a.a.a.e.a_2 {
    final VideoViewActivity activity;

    VideoViewBackListener(VideoViewActivity videoViewActivity) {
        activity = videoViewActivity;
    }

    @Override
    public void a() {
        activity.onBackPressed();
    }
}
