/*
 * Sends share requests to QQ, WeChat or an email app after checking that the target app is
 * installed. A QQ share goes either straight to the Tencent SDK with a network image URL, or uses
 * a local icon file. That file is reused when present; otherwise ShareFileCheckCallable downloads
 * it and ShareCheckObserver calls back into shareToQQWithLocalImage. A WeChat share builds a web
 * page message and passes it to ThumbnailShareTask, which fetches the icon thumbnail and sends the
 * request. The optional ShareCallback gets the target URL as soon as a request has been handed to
 * the SDK.
 */
package com.landatro.mociremrb.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.landatro.mobilemrb.auth.TencentManager;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.StoragePaths;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.FileUtils;
import com.zhuxing.baseframe.utils.PackageUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.List;

import network.core.rx.request.RxRequest;

/**
 * 分享工具类
 */
public class ShareHelper {

    /**
     * Called with the shared URL right after the share request is sent; it does not report whether
     * the user finished the share.
     */
    public interface ShareCallback {
        void onShared(String url);
    }

    // ==================== QQ分享 ====================

    /**
     * QQ分享：图片地址与默认图标不同时使用网络图片，否则使用本地图标
     */
    public static void shareToQQ(Activity activity, String targetUrl, String title,
            String summary, String imageUrl, ShareCallback callback) {
        // The check is by package name; without the QQ app nothing is sent and the callback is
        // never called.
        if (PackageUtils.isAppInstalled("com.tencent.mobileqq")) {
            String defaultImage = AppUtils.getStaticPageValue("app_icon");
            // A network image is used only when an image URL is given and differs from the
            // configured app_icon value. For example, a null imageUrl (as passed by
            // shareByPlatform) or one equal to app_icon takes the local icon path.
            if (imageUrl != null && defaultImage != null && !imageUrl.equals(defaultImage)) {
                shareToQQWithImageUrl(activity, targetUrl, title, summary, imageUrl, callback);
            } else {
                shareToQQWithDownload(activity, targetUrl, title, summary, null, callback);
            }
        } else {
            ToastUtils.showShort("未检测到QQ");
        }
    }

    /**
     * Prefers the icon file already at the app icon path. Only when that file is absent does it
     * download the image in the background and share once the copy attempt ends.
     */
    private static void shareToQQWithDownload(Activity activity, String targetUrl,
            String title, String summary, String imageUrl, ShareCallback callback) {
        // A null image URL falls back to the configured app_icon address for the download.
        if (imageUrl == null) {
            imageUrl = AppUtils.getStaticPageValue("app_icon");
        }
        if (FileUtils.isFileExists(StoragePaths.getAppIconPath())) {
            shareToQQWithLocalImage(activity, targetUrl, title, summary,
                    StoragePaths.getAppIconPath(), callback);
        } else {
            // The observer receives the activity both as its progress context and as the activity
            // for the share.
            new RxRequest<Boolean>()
                    .execute(new ShareFileCheckCallable(activity, imageUrl))
                    .subscribe(new ShareCheckObserver(activity, activity, targetUrl,
                            title, summary, callback));
        }
    }

    private static void shareToQQWithImageUrl(Activity activity, String targetUrl,
            String title, String summary, String imageUrl, ShareCallback callback) {
        Tencent tencent = TencentManager.getTencent(activity);
        Bundle params = new Bundle();
        // req_type 1 is sent together with targetUrl, title, summary and, only when present,
        // imageUrl.
        params.putInt("req_type", 1);
        params.putString("targetUrl", targetUrl);
        params.putString("title", title);
        if (imageUrl != null) {
            params.putString("imageUrl", imageUrl);
        }
        params.putString("summary", summary);
        tencent.shareToQQ(activity, params, new QQShareListener());
        // The callback fires at once after the request is handed to the SDK, before any QQ result
        // arrives.
        notifyCallback(callback, targetUrl);
    }

    static void shareToQQWithLocalImage(Activity activity, String targetUrl, String title,
            String summary, String imageLocalUrl, ShareCallback callback) {
        Tencent tencent = TencentManager.getTencent(activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", targetUrl);
        params.putString("title", title);
        // The imageLocalUrl key carries a file path. A null path, as ShareCheckObserver sends
        // after a failed download, shares without an image.
        if (imageLocalUrl != null) {
            params.putString("imageLocalUrl", imageLocalUrl);
        }
        params.putString("summary", summary);
        tencent.shareToQQ(activity, params, new QQShareErrorListener());
        notifyCallback(callback, targetUrl);
    }

    // ==================== 统一分享入口 ====================

    public static void shareByPlatform(String platform, Activity activity, String targetUrl,
            String title, String summary) {
        // An empty target URL stops the share for every platform.
        if (TextUtils.isEmpty(targetUrl)) return;
        // Unknown platform strings do nothing. Both branches here pass a null callback, and for
        // WeChat also null bitmaps.
        switch (platform) {
            case "QQ":
                shareToQQ(activity, targetUrl, title, summary, null, null);
                break;
            case "wechat":
            case "wechatCircle":
                // The platform string is passed on so ThumbnailShareTask can choose the chat or
                // timeline scene.
                shareToWeChat(platform, targetUrl, title, summary, null, null, null);
                break;
        }
    }

    // ==================== 微信分享 ====================

    public static void shareToWeChat(String platform, String webpageUrl, String title,
            String contentText, Bitmap logoBitmap, Bitmap thumbBitmap, ShareCallback callback) {
        if (PackageUtils.isAppInstalled("com.tencent.mm")) {
            // Registers the WeChat API on first use, because ThumbnailShareTask sends through
            // WeChatPayHelper.api.
            if (WeChatPayHelper.api == null) {
                WeChatPayHelper.register(BaseApplication.getInstance());
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = contentText;
            String iconUrl = AppUtils.getStaticPageValue("app_icon");
            // The thumbnail always comes from the configured app_icon URL. When that value is
            // empty no task starts, so no WeChat request is sent and the callback is not called.
            if (!TextUtils.isEmpty(iconUrl)) {
                new ThumbnailShareTask(iconUrl, msg, platform, callback, webpageUrl).execute();
            }
        } else {
            ToastUtils.showShort("未检测到微信");
        }
    }

    // ==================== 通用 ====================

    static void notifyCallback(ShareCallback callback, String url) {
        if (callback != null) {
            callback.onShared(url);
        }
    }

    public static void sendEmail(Activity activity, String subject, String messageText) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, messageText);
        PackageManager packageManager = activity.getPackageManager();
        // Looks for activities that handle the mailto SENDTO intent first, so startActivity runs
        // only when some email app can take it; otherwise a toast asks the user to install one.
        List<ResolveInfo> info = packageManager.queryIntentActivities(intent, 0);
        if (info != null && !info.isEmpty()) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort("分享邮箱失败,请自行安装系统邮箱发送");
        }
    }
}
