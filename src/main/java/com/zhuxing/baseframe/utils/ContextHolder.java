package com.zhuxing.baseframe.utils;

import android.app.Application;
import android.content.Context;

import com.zhuxing.baseframe.BaseApplication;

/**
 * The application, for code that has no context of its own.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Application getApp() {
        return BaseApplication.getInstance();
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
