package com.landatro.mociremrb.config;

import android.content.Context;

import com.zhuxing.baseframe.BaseApplication;

/**
 * The app's settings (res/values/settings.xml): a string resource, overridden by the Java system
 * property fsyy.&lt;its name&gt; when that is set (tests and the README's start point the hosts at
 * the stand-ins that way).
 */
public final class AppSettings {

    private AppSettings() {
    }

    public static String get(int resId) {
        Context context = BaseApplication.getContext();
        String value = System.getProperty("fsyy." + context.getResources().getResourceEntryName(resId));
        return value != null ? value : context.getString(resId);
    }
}
