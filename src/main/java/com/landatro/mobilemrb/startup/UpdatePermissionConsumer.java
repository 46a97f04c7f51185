/*
 * Receives the storage permission result from AppUpdateChecker.downloadUpdate and, when permission
 * is granted, shows the update dialog for the given version; a denial does nothing.
 */
package com.landatro.mobilemrb.startup;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mobilemrb.dialog.AppUpdater;
import com.landatro.mociremrb.bean.AppVersion;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

/**
 * 版本更新权限检测器
 */
final class UpdatePermissionConsumer implements Consumer<Boolean> {

    final FragmentActivity activity;
    final AppVersion version;

    UpdatePermissionConsumer(FragmentActivity activity, AppVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // The activity must be an RxAppCompatActivity, or this cast throws ClassCastException.
            AppUpdater updater = new AppUpdater((RxAppCompatActivity) activity);
            //展示提示更新对话框
            updater.showUpdateDialog(version);
        }
	}
}
