/*
 * Leaves the splash on any playback error; returning true marks the error as handled, so Android
 * does not then call the completion listener.
 */
package com.landatro.mobilemrb.ui.flash;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final FlashActivity activity;

    VideoErrorListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.goToNextPage();
        return true;
    }
}
