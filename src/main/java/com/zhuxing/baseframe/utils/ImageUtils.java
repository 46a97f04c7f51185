/*
 * Decodes image files, turns drawables into bitmaps and makes JPEG bytes. One compressToBytes
 * lowers JPEG quality to meet a size limit. The other first decodes the file at a power-of-two
 * reduction, then scales it to fit a box and encodes at quality 85.
 */
package com.zhuxing.baseframe.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmaps: reading, drawing and compressing to JPEG.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Reads the image at 1/inSampleSize of its size (0 or 1: full size). */
    public static Bitmap decodeFile(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values below 1 are raised to 1, meaning full size; 2 gives half width and half height.
        options.inSampleSize = Math.max(1, inSampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables without one; the clamp keeps the bitmap at least
        // 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** JPEG bytes of the bitmap, the quality lowered until they fit in maxKb kilobytes. */
    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, ... down to 10, so at most nine re-encodes; at 10 the loop stops
        // even if the bytes still exceed maxKb * 1024.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** JPEG bytes of the image file scaled down to fit in maxWidth x maxHeight. */
    public static byte[] compressToBytes(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's width and height, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while half the next step is still at or past a limit: 4000x3000 into
        // 1000x1000 goes 1, 2, 4 and stops, decoding near 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        Bitmap bitmap = decodeFile(file.getAbsolutePath(), sample);
        // Null when the file can't be decoded as an image.
        if (bitmap == null) {
            return null;
        }
        // Capped at 1, so the image is only ever shrunk, keeping its aspect ratio.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
