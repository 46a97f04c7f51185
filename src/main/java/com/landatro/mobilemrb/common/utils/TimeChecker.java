/*
 * Decides whether a timestamp string is older than a given age.
 */
package com.landatro.mobilemrb.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间判断
 */
public class TimeChecker {

    /**
     * time（yyyy-MM-dd HH:mm:ss）距今是否已超过 duration 毫秒；无法解析时为 false
     */
    public static boolean isOverdue(String time, long duration) {
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            // Strictly greater: an age equal to duration is not overdue, and a future time gives a
            // negative age, so false.
            return System.currentTimeMillis() - start > duration;
        } catch (ParseException e) {
            return false;
        }
    }
}
