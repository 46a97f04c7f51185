/*
 * Reads the app's installed version code from the package manager, with -1 when the lookup fails.
 */
package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zhuxing.baseframe.BaseApplication;

/**
 * This app's version.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    /** The installed version code, -1 when it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = BaseApplication.getContext();
        try {
            // Flags 0 asks for no extra package details; the int versionCode field is the
            // deprecated one, hence the suppression.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
