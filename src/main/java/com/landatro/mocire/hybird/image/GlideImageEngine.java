/*
 * Gives the photo picker an ImageEngine that loads each picture through Glide into the given view,
 * served as one shared instance.
 */
package com.landatro.mocire.hybird.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/** The photo picker's pictures, loaded by Glide. */
public class GlideImageEngine implements ImageEngine {
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    public static GlideImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide binds the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }
}
