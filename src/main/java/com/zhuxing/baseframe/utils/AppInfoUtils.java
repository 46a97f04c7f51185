/*
 * Reads the app's display name and package name through the application context from
 * BaseApplication.
 */
package com.zhuxing.baseframe.utils;

import android.content.Context;

import com.zhuxing.baseframe.BaseApplication;

/**
 * This app's name and package.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    public static String getAppName() {
        Context context = BaseApplication.getContext();
        // The label comes back as a CharSequence from the package manager, hence the toString.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppPackageName() {
        return BaseApplication.getContext().getPackageName();
    }
}
