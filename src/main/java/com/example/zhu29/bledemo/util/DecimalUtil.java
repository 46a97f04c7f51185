/*
 * Rounds a double to one decimal place and returns it as text, either half-up or truncated toward
 * zero.
 */
package com.example.zhu29.bledemo.util;

import java.math.BigDecimal;

public class DecimalUtil {

    public static String formatOneDecimalHalfUp(double number) {

        // BigDecimal(double) keeps the exact binary value, so 0.15, stored just below 0.15, gives
        // 0.1; ROUND_DOWN below turns -1.29 into -1.2.
        return new BigDecimal(number).setScale(1,BigDecimal.ROUND_HALF_UP).toString();
    }
    public static String formatOneDecimalDown(double number) {

        return new BigDecimal(number).setScale(1,BigDecimal.ROUND_DOWN).toString();
    }
}
