/*
 * Builds a string with one char per byte by casting, so a negative byte sign-extends: 0x80 becomes
 * U+FF80.
 */
package com.example.zhu29.bledemo.util;

public class BytesToText {
    public static String bytesToString(byte[] bytes) {

        int i = 0;
        int columnlen = bytes.length;
        String str = "";
        while (i < columnlen) {
            str += (char)bytes[i];
            i++;
        }
        return str;
    }
}
