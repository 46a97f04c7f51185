/*
 * Downloads an APK from the URL in the intent to a file under the storage root, reports progress
 * in a notification, and passes the result to VersionHandler, which offers installation or reports
 * failure. onHandleIntent reads the extras, posts a first notification, then runs DownloadTask
 * directly on the worker thread, which calls download. apkFile, notification, pendingIntent,
 * intent and downloading are shared with VersionHandler, and downloading makes later intents
 * return early until the handler or onDestroy clears it.
 */
package com.landatro.mobilemrb.common.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.belrirel.fsyy.R;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.ResUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersionService extends IntentService {

    /**
     * Set to this service in onHandleIntent and used as the builder context here and in
     * VersionHandler.
     */
    Context context;

    /**
     * Set by createChannel and read by applyChannel, so a channel must be created before a builder
     * gets its id.
     */
    private String channelId;

    private int titleId = 0;

    /**
     * 自定义存储文件夹
     */
    private File saveDir = null;
    /**
     * APK安装包
     */
    File apkFile = null;
    /**
     * 通知显示内容
     */
    Notification notification = null;

    NotificationManager notificationManager = null;

    Intent intent = null;

    PendingIntent pendingIntent = null;


    /**
     * progress is the shown percentage in steps of 10; totalBytes is the content length, or -1
     * when the server sends none; a positive resumeOffset adds a Range header.
     */
    int progress = 0, resumeOffset = 0, totalBytes = 0;

    long downloadedBytes = 0;

    /**
     * 下载路径
     */
    private String url = "";

    /**
     * 是否正在下载
     */
    boolean downloading = false;

    public UpdateVersionService() {
        super("updateVersionService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;

    }

    /**
     * Created on the thread that constructs the service, its main thread, so messages sent from
     * the worker thread are handled there.
     */
    private Handler handler = new VersionHandler(this);


    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null || downloading) {
            return;
        }
        context = this;

        titleId = intent.getIntExtra("titleId", 0);
        url = intent.getStringExtra("url");
        downloadedBytes = 0;
        progress = 0;
        if ("".equals(url)) {
            return;
        }
        //判断有无SD卡或当前存储是否为内置SD
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            saveDir = new File(StoragePaths.getRootDir());
            apkFile = new File(saveDir.getPath(), getResources().getString(R.string.app_name_mocire) + ".apk");
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        createChannel(NotificationManager.IMPORTANCE_DEFAULT);

        this.intent = new Intent(this, UpdateVersionService.class);
        // Until VersionHandler replaces it with the install intent, tapping the notification
        // targets this service class through getActivity.
        pendingIntent = PendingIntent.getActivity(this, 0, this.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(ResUtils.getString(R.string.app_name_mocire))
                .setContentText("正在下载")
                .setContentIntent(pendingIntent);
        applyChannel(builder);
        notification = builder.build();
        // Every notification here and in VersionHandler uses id 0, so each post replaces the
        // previous one.
        notificationManager.notify(0, notification);
        downloading = true;
        //在当前工作线程中下载
        new DownloadTask().run();

    }

    //执行下载异步任务
    class DownloadTask implements Runnable {

        /**
         * Obtained when the task is built; run sets what to 0 for success or 1 when any exception
         * is thrown.
         */
        Message message = handler.obtainMessage();

        @Override
        public void run() {
            message.what = 0;
            try {
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();

                }
                long downloaded = download(url, apkFile);
                // A download of zero bytes sends no message, so no completion or failure notice
                // follows.
                if (downloaded > 0) {
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Overwrites output with the response body and returns the running downloadedBytes total. A
     * 404 throws here; other error codes fail when the input stream is opened, and the exception
     * reaches DownloadTask.
     */
    public long download(String url, File output) throws Exception {
        createChannel(NotificationManager.IMPORTANCE_LOW);
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try (FileOutputStream outputStream = new FileOutputStream(output, false)
        ) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            if (resumeOffset > 0) {
                conn.setRequestProperty("RANGE", "bytes=" + resumeOffset + "-");
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            totalBytes = conn.getContentLength();
            if (conn.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            inputStream = conn.getInputStream();

            byte[] buffer = new byte[4096];
            int len;
            createChannel(NotificationManager.IMPORTANCE_LOW);
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(ResUtils.getString(R.string.app_name_mocire))
                    .setContentIntent(pendingIntent);
            applyChannel(builder);
            notification = builder.build();
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);

                downloadedBytes += len;
                //通知栏下载进度
                if (progress == 0 || (totalBytes > 0 && (int) (downloadedBytes * 100L / totalBytes) - 10 > progress)) {
                    progress += 10;
                    notification.tickerText = "正在下载";
                    notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
                    notification.contentView.setTextViewText(R.id.notificationPercent, totalBytes > 0 ? progress + "%" : "");
                    notification.contentView.setProgressBar(R.id.notificationProgress, 100, progress, totalBytes <= 0);
                    notificationManager.notify(0, notification);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return downloadedBytes;
    }

    //适配Android 8.0 Notification
    @TargetApi(Build.VERSION_CODES.O)
    void createChannel(int level) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //新建渠道
            generateChannelId(level);
            NotificationChannel channel = new NotificationChannel(channelId, "name", level);
            //闪灯
            channel.enableLights(true);
            //震动
            channel.enableVibration(true);
            //设置闪灯颜色
            channel.setLightColor(Color.RED);
            //设置锁屏可见性
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            //显示icon
            channel.setShowBadge(true);
            //在勿扰模式下，可以绕过免打扰
            channel.setBypassDnd(true);
            //定义震动频率
            channel.setVibrationPattern(new long[]{100, 200, 300, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)   //适配Android 8.0 Notification
    void applyChannel(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
    }

    private void generateChannelId(int level) {
        // For example IMPORTANCE_LOW, which is 2, gives bj_yyel_online2.
        channelId = "bj_yyel_online" + level;
    }
}
