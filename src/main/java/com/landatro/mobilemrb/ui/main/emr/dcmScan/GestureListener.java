package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Gestures of the viewer's detector. The surface handles pan and zoom itself, so no gesture
 * here does anything more than the default.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final Context context;

    GestureListener(Context context) {
        this.context = context;
    }
}
