/*
 * Gives the device values the app reports: two IDs that are both the Android ID, and the OS
 * release and API level as strings.
 */
package com.zhuxing.baseframe.utils;

import android.content.Context;
import android.os.Build;

/**
 * What the app tells the server about the phone.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceCode(Context context) {
        return DeviceInfoHelper.getAndroidId(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoHelper.getAndroidId(context);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSysVersion() {
        // Same value as getSystemVersion.
        return getSystemVersion();
    }

    /**
     * The API level as text, e.g. "30".
     */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
