// Stand-in for ZoomPreviewPicture's com.previewlibrary.loader.IZoomMediaLoader (previewlibrary, not
// served): the image loader a preview page is given, here implemented by the app with Glide.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
