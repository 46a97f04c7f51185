// Stand-in for ZoomPreviewPicture's com.previewlibrary.loader.MySimpleTarget (previewlibrary, not
// served): what an IZoomMediaLoader tells the preview page when a picture has loaded or failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
