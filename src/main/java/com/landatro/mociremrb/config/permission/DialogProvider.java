package com.landatro.mociremrb.config.permission;

import android.content.Context;

import com.lzy.okgo.https.HttpsUtils;

import com.zhuxing.baseframe.utils.PermissionConfig;
import com.zhuxing.baseframe.utils.PermissionUtils;

public class DialogProvider implements PermissionConfig.BuilderProvider<HttpsUtils.SSLParams> {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile DialogProvider instance = null;
    public static DialogProvider getInstance() {
        if (instance == null) {
            synchronized (DialogProvider.class) {
                if (instance == null) {
                    instance = new DialogProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public HttpsUtils.SSLParams createDialog(Context context) {
        // Any exception while building the request is printed and swallowed, so callers must
        // handle a null builder.
        try {
            // Both configured permissions are requested together under one shared rationale.
            String[] permissions = new String[] {PermissionConfig.FIRST_PERMISSION, PermissionConfig.SECOND_PERMISSION };
            HttpsUtils.SSLParams builder =
                    HttpsUtils.getSslSocketFactory(PermissionUtils.createRequest(context, permissions, PermissionConfig.RATIONALE));
            return  builder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
