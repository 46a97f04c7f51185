/*
 * Fetches the image URL through Glide at 144x144, copies the downloaded file to the app icon path,
 * then deletes the Glide file. ShareHelper runs it through RxRequest and hands the result to
 * ShareCheckObserver. It returns true only when the copy succeeds; a dead activity, an empty path
 * or any exception yields false.
 */
package com.landatro.mociremrb.share;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileUtils;

import java.io.File;

import java.util.concurrent.Callable;

/**
 * QQ分享：下载应用图标并复制到本地图标路径
 */
final class ShareFileCheckCallable implements Callable<Boolean> {

    final Activity activity;
    final String imageUrl;

    ShareFileCheckCallable(Activity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public Boolean call() throws Exception {
        try {
            // Glide.with is given the activity, so a dead activity stops here and the observer
            // shares without an image.
            if (!AppUtils.isActivityAlive(activity)) {
                return false;
            }
            // get() blocks until the download finishes, so this call must stay off the main
            // thread.
            File imageFile = Glide.with(activity)
                    .load(imageUrl)
                    .downloadOnly(144, 144)
                    .get();
            if (!TextUtils.isEmpty(imageFile.getAbsolutePath())) {
                boolean success = FileUtils.copyFile(imageFile.getAbsolutePath(),
                        StoragePaths.getAppIconPath());
                // The downloaded file is deleted whether or not the copy succeeded, leaving only
                // the copy at the icon path.
                FileUtils.deleteFile(imageFile);
                return success;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
