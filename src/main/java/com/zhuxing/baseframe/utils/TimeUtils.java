package com.zhuxing.baseframe.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time now, as the app and its server write it ("yyyy-MM-dd HH:mm:ss").
 */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static String getNowString() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.US).format(new Date());
    }

    /** The timestamp of a request, in DEFAULT_PATTERN. */
    public static String getTimestamp() {
        return getNowString();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String formatDate(String dateTime) {
        return DateUtils.formatDate(dateTime);
    }
}
