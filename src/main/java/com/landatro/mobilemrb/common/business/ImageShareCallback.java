/*
 * Callback passed to the WeChat share call: when sharing reports back with its URL, it strips the
 * "&reportName=1" marker and asks ShareManager to record the share as button type "1", using the
 * share parameters and document id captured at construction.
 */
package com.landatro.mobilemrb.common.business;

import android.app.Activity;

import com.landatro.mociremrb.bean.ShareParams;
import com.landatro.mociremrb.share.ShareHelper;

/**
 * 微信分享回调
 */
class ImageShareCallback implements ShareHelper.ShareCallback {
    private final ShareManager manager;
    private final Activity context;
    private final ShareParams shareParams;
    private final String docId;

    ImageShareCallback(ShareManager manager, Activity context, ShareParams shareParams, String docId) {
        this.manager = manager;
        this.context = context;
        this.shareParams = shareParams;
        this.docId = docId;
    }

    @Override
    public void onShared(String shareUrl) {
        shareUrl = shareUrl.replace("&reportName=1", "");
        manager.uploadShareRecord(context, shareParams, shareUrl, "1", docId);
    }
}
