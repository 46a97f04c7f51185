/*
 * Leaves the splash screen once the splash video finishes playing.
 */
package com.landatro.mobilemrb.ui.flash;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlashActivity activity;

    VideoCompletionListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.goToNextPage();
    }
}
