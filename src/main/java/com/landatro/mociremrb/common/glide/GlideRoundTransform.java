/*
 * A Glide bitmap transformation that rounds a picture's corners. It gives Glide equals, hashCode
 * and a disk-cache key that depend on the radius, so cached results made with different radii are
 * kept apart.
 */
package com.landatro.mociremrb.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Rounds the corners of a picture by the given radius in dp. */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * The class name as bytes, mixed into hashCode and the disk-cache key to separate this
     * transform from others.
     */
    private static final byte[] ID = "com.landatro.mociremrb.common.glide.GlideRoundTransform".getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public GlideRoundTransform(int dp) {
        // Converts dp to pixels with the system display density. For example, density 3.0 and dp 4
        // give a radius of 12.
        radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the picture keeps its size and only its corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same pixel radius count as equal, so Glide's memory cache reuses
        // their results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // CHARSET is Glide's Key constant for UTF-8; adding the radius gives each radius its own
        // disk-cache entry.
        messageDigest.update(Integer.toString(radius).getBytes(CHARSET));
    }
}
