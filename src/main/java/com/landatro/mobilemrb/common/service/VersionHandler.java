/*
 * Runs on the service's main thread and turns DownloadTask's result into a final notification:
 * what 0 posts a tap-to-install notification for the downloaded APK, what 1 marks the current
 * notification as failed. It reads and writes the service's shared fields and clears downloading
 * in both cases.
 */
package com.landatro.mobilemrb.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

class VersionHandler extends Handler {

    private final UpdateVersionService service;

    VersionHandler(UpdateVersionService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://下载完成
                //安装
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 7.0 the APK is shared as a content URI through the FileProvider
                // authority with a read grant, since file URIs cannot be handed to other apps
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(service.context, "com.belrirel.fsyy.fileprovider", service.apkFile);
                    installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    installIntent.setDataAndType(Uri.fromFile(service.apkFile), "application/vnd.android.package-archive");

                }
                // Replaces the service's pending intent so tapping the notification opens the
                // installer.
                service.pendingIntent = PendingIntent.getActivity(service, 0, installIntent, 0);
                service.createChannel(NotificationManager.IMPORTANCE_DEFAULT);
                Notification.Builder builder = new Notification.Builder(service.context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(ResUtils.getString(R.string.app_name_mocire))
                        .setContentText("下载完成,请点击安装")
                        .setContentIntent(service.pendingIntent);
                service.applyChannel(builder);
                service.notification = builder.build();
                service.notificationManager.notify(0, service.notification);
                //停止Service
                service.stopService(service.intent);
                service.downloading = false;
                // Returns early, so the stopService call after the switch runs only for the
                // failure case and unknown codes.
                return;
            case 1:
                // Only the ticker text changes; the same notification is reposted under id 0.
                service.notification.tickerText = "下载失败";
                service.notificationManager.notify(0, service.notification);
                service.stopSelf();
                service.downloading = false;
                break;
        }
        service.stopService(service.intent);
    }
}
