package com.landatro.mobilemrb.chat;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class GlideImageLoader implements IZoomMediaLoader {
    @Override
    public void onStop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void displayImage(Fragment fragment, String exitUrl, ImageView image, MySimpleTarget callback) {
        // DiskCacheStrategy.NONE means the image is neither stored nor read from disk, so each
        // load fetches it again. The callback hears when the image has loaded or failed.
        Glide.with(fragment).load(exitUrl).listener(new GlideImageListener(this, callback))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image);
    }

    @Override
    public void displayGifImage(Fragment fragment, String exitUrl, ImageView image, MySimpleTarget callback) {

    }

    @Override
    public void clearMemory(Context context) {
        // Clears Glide's memory cache. Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
