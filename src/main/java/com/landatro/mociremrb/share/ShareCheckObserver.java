/*
 * Consumes the Boolean from the icon download step and only then starts the QQ share, so the share
 * waits until copying the local icon has been tried. On true it shares with the app icon path as
 * the local image. On false it shares with no image, so a failed download still produces a share.
 */
package com.landatro.mociremrb.share;

import android.app.Activity;
import android.content.Context;

import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.StoragePaths;

/**
 * QQ分享文件检查Observer
 */
final class ShareCheckObserver extends ProgressObserver<Boolean> {

    final Activity activity;
    final String targetUrl;
    final String title;
    final String summary;
    final ShareHelper.ShareCallback callback;

    /**
     * The context goes to the progress superclass, while the activity is kept for the Tencent
     * call; ShareHelper passes the same activity for both.
     */
    ShareCheckObserver(Context context, Activity activity, String targetUrl,
            String title, String summary, ShareHelper.ShareCallback callback) {
        super(context);
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.summary = summary;
        this.callback = callback;
    }

    @Override
    public void onNext(Boolean success) {
        super.onNext(success);
        // The value comes from ShareFileCheckCallable and is true only when the icon file was
        // copied to the app icon path.
        if (success) {
            ShareHelper.shareToQQWithLocalImage(activity, targetUrl, title, summary,
                    StoragePaths.getAppIconPath(), callback);
        } else {
            ShareHelper.shareToQQWithLocalImage(activity, targetUrl, title, summary, null, callback);
        }
    }
}
