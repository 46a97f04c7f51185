package com.landatro.mobilemrb.dialog;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.common.service.UpdateVersionService;
import com.landatro.mobilemrb.startup.AppUpdateChecker;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.AppVersion;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * The app update of a screen: asks the backend for a newer version (AppUpdateChecker) and offers
 * it; updating downloads and installs the APK (UpdateVersionService). A forced update cannot be
 * put off.
 */
public class AppUpdater {
    private final RxAppCompatActivity activity;

    public AppUpdater(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /** Checks for a newer version; with toast, the user is told the check runs. */
    public void checkVersion(boolean toast) {
        if (toast) {
            ToastUtils.show(R.string.txt_app_update_checking);
        }
        AppUpdateChecker.getInstance().checkUpdate(activity);
    }

    public void showUpdateDialog(AppVersion version) {
        boolean forced = version.getForceUpdate() == 1;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(version.getTitle())
                .content(version.getUpdateMsg())
                .positiveText(R.string.txt_app_update_now)
                .positiveColor(BusinessApplication.getCount())
                .cancelable(!forced)
                .autoDismiss(!forced)
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(activity, UpdateVersionService.class);
                    intent.putExtra("url", version.getUrl());
                    intent.putExtra("titleId", R.string.app_name_mocire);
                    activity.startService(intent);
                });
        if (!forced) {
            builder.negativeText(R.string.txt_app_update_later);
        }
        builder.show();
    }
}
