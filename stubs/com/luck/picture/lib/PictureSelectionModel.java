// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel (not served): the
// options of one pick, ended by forResult, which starts the system picker (gallery) or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private boolean compress;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** Also hand back a JPEG-compressed copy of each picture (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The crop frame's ratio; used only when cropping is enabled, which its callers never do. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    /** A free-style crop frame; used only when cropping is enabled, which its callers never do. */
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    /** Starts the pick; the activity's onActivityResult gets requestCode and obtainMultipleResult reads the pictures. */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.startPick(activity, compress, maxSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }
}
