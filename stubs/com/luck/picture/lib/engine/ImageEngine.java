// Stand-in for PictureSelector 2.x's com.luck.picture.lib.engine.ImageEngine (not served): how the
// picker's pages load a picture into an ImageView. This stand-in hands picking to the system picker
// and camera, which draw their own pages, so it keeps the engine without calling it.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
