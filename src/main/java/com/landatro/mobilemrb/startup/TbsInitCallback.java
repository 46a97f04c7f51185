/*
 * Receives the outcome of the X5 environment init started by PrivacyManager; it logs whether the
 * X5 core loaded and ignores core-init completion.
 */
package com.landatro.mobilemrb.startup;

import com.tencent.smtt.sdk.QbSdk;
import com.zhuxing.baseframe.utils.LogUtils;

/**
 * TBS 初始化回调
 */
class TbsInitCallback implements QbSdk.PreInitCallback {

    final PrivacyManager owner;

    TbsInitCallback(PrivacyManager owner) {
        this.owner = owner;
    }

    @Override
    public void onViewInitFinished(boolean x5CoreLoaded) {
        LogUtils.log("app", " onViewInitFinished is " + x5CoreLoaded);
    }

    @Override
    public void onCoreInitFinished() {
    }
}
