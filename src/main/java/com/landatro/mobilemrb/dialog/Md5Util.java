package com.landatro.mobilemrb.dialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a text (UTF-8), as lower-case hex: how passwords are sent to the backend. */
public class Md5Util {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
