/*
 * Small helpers: a null-safe emptiness check for collections and a BigDecimal division.
 */
package cn.rongcloud.rtc.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

public class RongRTCUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** a / b to 10 decimal places. */
    public static double div(double a, double b) {
        // Rounds half-up to 10 places, so div(1, 3) gives 0.3333333333; a zero b makes divide
        // throw ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
