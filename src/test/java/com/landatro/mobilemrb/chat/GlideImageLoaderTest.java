/*
 * Checks that GlideImageLoader.displayImage reports each load outcome to the MySimpleTarget it is
 * given: a real PNG written to the cache directory should produce "ready", and a path to a file
 * that was never written should produce "failed". Both loads share one target and one list, so the
 * final assertion also fixes their order.
 */
package com.landatro.mobilemrb.chat;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.previewlibrary.loader.MySimpleTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** A picture preview's loader tells the preview when the picture is shown, or that it can't be. */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void thePreviewHearsHowItsPictureLoaded() throws Exception {
        // A set-up activity hosts the fragment passed as the loader's first argument. commitNow
        // adds the fragment at once rather than on a later main-loop pass.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment preview = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(preview, "preview").commitNow();
        File picture = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 ARGB bitmap compressed to PNG gives a small decodable file. The
            // try-with-resources closes the stream before any load reads the file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> heard = new ArrayList<>();
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                heard.add("ready");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                heard.add("failed");
            }
        };

        // Appending ".missing" to the real path names a file that does not exist, which gives the
        // failure case.
        for (String path : new String[]{picture.getPath(), picture.getPath() + ".missing"}) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
            // Recording the size first makes the wait end only on this iteration's callback: from
            // 0 to 1 on the first pass, then from 1 to 2 on the second.
            int before = heard.size();
            new GlideImageLoader().displayImage(preview, path, image, target);
            // Callbacks arrive asynchronously. Waiting inside each iteration keeps "ready" ahead
            // of "failed" in the list.
            BackendRule.waitFor(() -> heard.size() > before);
        }
        assertEquals(java.util.Arrays.asList("ready", "failed"), heard);
    }
}
