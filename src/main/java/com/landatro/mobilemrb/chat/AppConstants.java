/*
 * Holds a shared, mutable name of the text encoding, set to UTF-8 by default.
 */
package com.landatro.mobilemrb.chat;

public class AppConstants {
    public static String ENCODING = "UTF-8";
}
