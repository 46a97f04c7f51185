/*
 * Finishes a WeChat share in two steps. The background step loads the icon URL through Glide as a
 * 144x144 bitmap with no disk caching. The main-thread step attaches it as thumbnail data, chooses
 * the chat or timeline scene from the platform, sends through WeChatPayHelper.api and then
 * notifies the callback. A failed download still sends the message, only without a thumbnail.
 */
package com.landatro.mociremrb.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zhuxing.baseframe.utils.ImageUtils;
import com.zhuxing.baseframe.utils.ContextHolder;

/**
 * 微信分享异步任务：下载缩略图并发送分享请求
 */
final class ThumbnailShareTask extends AsyncTask<Void, Void, Bitmap> {

    final String imageUrl;
    final WXMediaMessage message;
    final String platform;
    final ShareHelper.ShareCallback callback;
    final String webpageUrl;

    ThumbnailShareTask(String imageUrl, WXMediaMessage message, String platform,
            ShareHelper.ShareCallback callback, String webpageUrl) {
        this.imageUrl = imageUrl;
        this.message = message;
        this.platform = platform;
        this.callback = callback;
        this.webpageUrl = webpageUrl;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Stays null on any load failure, so onPostExecute sends without a thumbnail.
        Bitmap thumbBmp = null;
        try {
            thumbBmp = Glide.with(ContextHolder.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(144, 144)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbBmp;
    }

    @Override
    protected void onPostExecute(Bitmap thumbBmp) {
        if (thumbBmp != null) {
            // thumbData is set only when a bitmap was loaded; the bytes come from
            // ImageUtils.compressToBytes with the argument 300.
            message.thumbData = ImageUtils.compressToBytes(thumbBmp, 300);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Only the exact string "wechat" selects the chat session; any other value, such as
        // "wechatCircle", goes to the timeline.
        if (platform.equals("wechat")) {
            req.transaction = "weixin";
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.transaction = "circle";
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Depends on shareToWeChat having registered the API before this task was started.
        WeChatPayHelper.api.sendReq(req);
        // The callback runs right after sendReq returns, whatever the user then does in WeChat.
        ShareHelper.notifyCallback(callback, webpageUrl);
    }
}
