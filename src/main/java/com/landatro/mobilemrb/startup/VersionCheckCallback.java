/*
 * Handles the version check reply: a null reply is dropped, otherwise the JSON is parsed into
 * AppVersion and passed to downloadUpdate with needToast false.
 */
package com.landatro.mobilemrb.startup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.landatro.mociremrb.bean.AppVersion;
import app.base.lib.common.ui.util.ActivityStack;
import com.zhuxing.baseframe.utils.RequestUtils;

/**
 * 版本检测回调
 */
class VersionCheckCallback implements RequestUtils.ResultCallback {

    final AppUpdateChecker checker;

    VersionCheckCallback(AppUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(String resultStr) {
        if (resultStr == null) {
            return;
        }
        AppVersion version = JSON.parseObject(resultStr, AppVersion.class);
        // Uses whichever activity is on top of ActivityStack when the reply arrives, and that
        // activity must be a FragmentActivity for this cast.
        AppUpdateChecker.downloadUpdate((FragmentActivity) ActivityStack.getInstance().currentActivity(), version, false);
    }

}
