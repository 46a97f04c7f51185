/*
 * Writes a random UUID's two 64-bit halves big-endian into 16 bytes and Base64-encodes them
 * URL-safe, unpadded and unwrapped, which gives 22 characters.
 */
package cn.rongcloud.rtc.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

/** A random UUID written in 22 url-safe base64 characters. */
public class UUID22 {
    public static String getUUID22() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bytes = ByteBuffer.allocate(16);
        bytes.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(bytes.array(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
