/*
 * Thin wrapper over the liulishuo FileDownloader library that starts one download with a callback.
 * On first use only, getInstance creates the wrapper and runs the library's setup with the
 * application context. download builds a task for the URL, points it at filePath, attaches a
 * DownloadTaskListener wrapping the caller's callback, and starts it.
 */
package com.landatro.mobilemrb.startup;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zhuxing.baseframe.BaseApplication;

/**
 * 简单文件下载辅助类
 */
public class FileDownloader {

    /**
     * Public and unsynchronized; assigning it directly skips the library setup done in
     * getInstance.
     */
    public static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
            // The library keeps the app's context for its download service (before the first task).
            com.liulishuo.filedownloader.FileDownloader.setup(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * 日志 Tag
     */
    final String logTag = FileDownloader.class.getName();

    /**
     * Create and start a download task.
     *
     * 创建并且开始一个下载任务
     */
    public void download(final String url, final String filePath, final DownloadCallback callback) {
        // Fully qualified because this class has the same simple name as the library's
        // FileDownloader.
        BaseDownloadTask downloadTask = com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url);

        downloadTask.setPath(filePath);
        downloadTask.setListener(createListener(callback));
        downloadTask.start();
    }

    /**
     * 创建下载监听器，将回调转发出去
     */
    private FileDownloadListener createListener(final DownloadCallback callback) {
        return new DownloadTaskListener(this, callback);
    }


    public interface DownloadCallback {
        /**
         * progress callback
         *
         * 下载进度回调
         */
        void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        /**
         * 下载过程中失败
         */
        void onError(BaseDownloadTask task, Throwable throwable);

        /**
         * 下载文件完成
         */
        void onComplete(BaseDownloadTask task);
    }
}
