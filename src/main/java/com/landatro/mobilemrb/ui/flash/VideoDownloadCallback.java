/*
 * Saves the splash video to the file the activity names. On success it records the URL in shared
 * preferences, so showSplash skips downloading the same URL again; the URL is recorded only while
 * the activity is alive.
 */
package com.landatro.mobilemrb.ui.flash;

import android.content.Context;

import com.landatro.mociremrb.format.AppUtils;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.SPUtils;

import java.io.File;

import com.lzy.okgo.callback.FileCallback;

class VideoDownloadCallback extends FileCallback {
    final FlashActivity activity;
    final String url;

    VideoDownloadCallback(FlashActivity activity, String destFileDir, String destFileName, String url) {
        super(destFileDir, destFileName);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(Response<File> response) {
        if (AppUtils.isActivityAlive((Context) activity)) {
            SPUtils.getInstance().putString("flashVideoUrl", url);
        }
    }
}
