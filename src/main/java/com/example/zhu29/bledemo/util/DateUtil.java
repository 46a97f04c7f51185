/*
 * Formats a date, or the current time, as text in the fixed GMT+8 zone; formatNow just passes a
 * new Date to formatDate.
 */
package com.example.zhu29.bledemo.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss, and a new formatter is built per
     * call, so calls share no formatter state.
     */
    public static String formatDate(String format, Date date) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The zone is fixed, so 00:30 UTC prints as 08:30 whatever the device zone is.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatNow(String format) {
        return formatDate(format, new Date());
    }
}
