/*
 * Checks the server for a newer app version and leads to an update dialog when a reply arrives.
 * checkUpdate posts the current version to the version endpoint. VersionCheckCallback parses the
 * reply and calls downloadUpdate, which asks for storage write permission and hands the result to
 * UpdatePermissionConsumer.
 */
package com.landatro.mobilemrb.startup;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.landatro.mociremrb.bean.AppVersion;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.config.permission.DialogProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhuxing.baseframe.utils.RequestUtils;

import java.util.HashMap;

/**
 * APP 更新检测器
 */
public class AppUpdateChecker {

    private static AppUpdateChecker instance;

    public static AppUpdateChecker getInstance() {
        if (instance == null) {
            instance = new AppUpdateChecker();
        }
        return instance;
    }

    /**
     * Request body: the app identifier, a fixed version string and the platform code "AD"; the
     * version is not read from the installed package.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        String versionId = "1.9.1";
        params.put("app", "YOUR_APP_ID");
        params.put("appVersion", versionId);
        params.put("plat", "AD");
        return params;
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate(Activity activity) {
        // The callback is set on the shared RequestUtils instance before the request so that the
        // reply reaches VersionCheckCallback; any later setCallback on that instance replaces it.
        RequestUtils.getInstance().setCallback(new VersionCheckCallback(this));
        HashMap<String, Object> params = buildParams();
        RequestUtils.getInstance().request(activity, DialogProvider.getInstance().createDialog(activity),
                ApiEndpoints.buildUrl(ApiEndpoints.currentVersion[0]), ApiEndpoints.currentVersion[1],
                RequestBuilder.buildPlainRequest(params));
    }

    /**
     * 申请存储权限，获得授权后显示更新对话框
     */
    public static void downloadUpdate(final FragmentActivity activity, final AppVersion version, final boolean needToast) {

        RxPermissions permissions = new RxPermissions(activity);

        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new UpdatePermissionConsumer(activity, version));
    }

}
