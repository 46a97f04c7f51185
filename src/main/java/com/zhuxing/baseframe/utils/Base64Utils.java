package com.zhuxing.baseframe.utils;

import android.util.Base64;

/**
 * Base64 text of bytes.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /** Base64 without line breaks. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
