package com.landatro.mobilemrb.chat;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GlideImageListener implements RequestListener<Drawable> {

    final GlideImageLoader imageLoader;

    GlideImageListener(GlideImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * Both callbacks return false, so Glide keeps its default handling: it sets the drawable or
     * the error placeholder on the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
