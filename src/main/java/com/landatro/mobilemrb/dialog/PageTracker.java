package com.landatro.mobilemrb.dialog;

import android.content.Context;
import android.os.SystemClock;

import com.zhuxing.baseframe.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: how long each page was shown. Nothing is recorded before init(), which
 * PrivacyManager calls once the user agreed to the privacy policy. The statistics vendor is not
 * part of this build; each visit is written to the log.
 */
public class PageTracker {
    private static Context context;
    private static final Map<String, Long> started = new HashMap<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void onPageStart(String page) {
        if (context == null || page == null) return;
        started.put(page, SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(String page) {
        if (context == null || page == null) return;
        Long start = started.remove(page);
        if (start != null) {
            LogUtils.d("PageTracker", page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
