/*
 * Adapts the library's download listener to the app's DownloadCallback. Progress, error and
 * completion are forwarded to the callback, with completion also logged. Paused, pending and warn
 * events are only logged under the owning downloader's tag. A null callback is allowed and turns
 * forwarding off.
 */
package com.landatro.mobilemrb.startup;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * FileDownloader 的任务监听器，转发回调给外部
 */
class DownloadTaskListener extends FileDownloadListener {

    /**
     * Used only for its log tag.
     */
    final FileDownloader downloader;
    final FileDownloader.DownloadCallback callback;

    DownloadTaskListener(FileDownloader downloader, FileDownloader.DownloadCallback callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.i(downloader.logTag, "DownloadTask paused 暂停下载");
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.i(downloader.logTag, "DownloadTask pending 等待，已经进入下载队列");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (callback != null) {
            callback.onProgress(task, soFarBytes, totalBytes);
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        // warn fires when a task with the same URL and path is already queued or running; nothing
        // is forwarded, so the caller gets no signal for it.
        Log.i(downloader.logTag, "DownloadTask warn 在下载队列中(正在等待/正在下载)已经存在相同下载连接与相同存储路径的任务");
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        if (callback != null) {
            callback.onError(task, e);
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        Log.i(downloader.logTag, "DownloadTask completed 完成整个下载过程");
        if (callback != null) {
            callback.onComplete(task);
        }
    }
}
