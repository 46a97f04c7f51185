package com.zhuxing.baseframe.utils;

import android.content.pm.PackageManager;

import com.zhuxing.baseframe.BaseApplication;

/**
 * Other apps on the phone.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            BaseApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(String packageName) {
        return isAppInstalled(packageName);
    }
}
