/*
 * Passes Glide's load result for one request on to a MySimpleTarget: a failure calls onLoadFailed
 * with null, and a ready resource calls onResourceReady with no arguments.
 */
package com.landatro.mobilemrb.chat;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.MySimpleTarget;

class GlideImageListener implements RequestListener<Drawable> {

    final GlideImageLoader imageLoader;
    final MySimpleTarget callback;

    GlideImageListener(GlideImageLoader loader, MySimpleTarget callback) {
        imageLoader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        callback.onLoadFailed(null);
        // Returning false here and in onResourceReady lets Glide go on with its normal handling,
        // so the target still gets the image or the error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        callback.onResourceReady();
        return false;
    }
}
