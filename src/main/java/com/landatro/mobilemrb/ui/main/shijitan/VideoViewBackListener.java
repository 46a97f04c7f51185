/*
 * Title bar back handler for VideoViewActivity: a tap on the back control goes to the activity's
 * back-press handling.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import app.base.lib.common.ui.util.TitleBar;

class VideoViewBackListener implements TitleBar.BackListener {
    final VideoViewActivity activity;

    VideoViewBackListener(VideoViewActivity videoViewActivity) {
        activity = videoViewActivity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
