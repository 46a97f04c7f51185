package com.landatro.mobilemrb.chat;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.previewlibrary.a.a_2;
import com.previewlibrary.a.b_2;

public class GlideImageLoader implements a_2 {
    @Override
    public void a(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void b(Fragment fragment, String exitUrl, ImageView image, b_2 callback) {
        // DiskCacheStrategy.NONE means the image is neither stored nor read from disk, so each
        // load fetches it again. The callback is never invoked.
        Glide.with(fragment).load(exitUrl).listener(new GlideImageListener(this))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image);
    }

    @Override
    public void a(Fragment fragment, String exitUrl, ImageView image, b_2 callback) {

    }

    @Override
    public void a(Context context) {
        // Clears Glide's memory cache. Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
