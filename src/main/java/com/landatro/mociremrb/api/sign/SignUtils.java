/*
 * Signs request parameters by hashing a sorted key=value string.
 */
package com.landatro.mociremrb.api.sign;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名升序，跳过 sign 与空值，以 key=value 用 & 连接，取 MD5（大写十六进制）。
 */
public class SignUtils {

    public static String createSign(Map<String, ?> params) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, which is case-sensitive with
        // uppercase before lowercase, and it throws on a null key.
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            Object value = entry.getValue();
            // Example: {b=2, sign=x, a=1, c=""} becomes "a=1&b=2".
            if ("sign".equals(entry.getKey()) || value == null || "".equals(value.toString())) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(content.toString().getBytes(StandardCharsets.UTF_8));
            // %032X pads with leading zeros so the result is always 32 characters, because
            // BigInteger drops leading zero bytes.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
