package com.zhuxing.baseframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd".
 */
public final class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String getCurrentTime() {
        return TimeUtils.getNowString();
    }

    /** The day ("yyyy-MM-dd") of a date or date-time; text that is no date comes back as it is. */
    public static String formatDate(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime == null ? "" : dateTime;
        }
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
    }

    /** Whether first is earlier than second; texts that are no dates are compared as text. */
    public static boolean isBefore(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a != null && b != null) {
            return a.before(b);
        }
        return String.valueOf(first).compareTo(String.valueOf(second)) < 0;
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{TimeUtils.DEFAULT_PATTERN, DAY_PATTERN}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
