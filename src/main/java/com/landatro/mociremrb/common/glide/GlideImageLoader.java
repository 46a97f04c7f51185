package com.landatro.mociremrb.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Loads a picture (URL, path or file) into an image view through Glide. */
public class GlideImageLoader {
    private static final GlideImageLoader INSTANCE = new GlideImageLoader();

    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }
}
