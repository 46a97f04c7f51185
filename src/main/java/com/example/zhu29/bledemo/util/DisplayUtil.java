/*
 * Returns the display metrics (size, density) held by the given context's resources.
 */
package com.example.zhu29.bledemo.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * 获取屏幕显示信息
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
