package com.zhuxing.baseframe.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zhuxing.baseframe.BaseApplication;

/**
 * The app's resources, read through the application context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApplication.getContext(), resId);
    }

    /** The dimension in whole pixels. */
    public static int getDimension(int resId) {
        return BaseApplication.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimension(resId);
    }
}
