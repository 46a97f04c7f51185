/*
 * Restores the host activity's window alpha to fully opaque, undoing the dimming applied while the
 * photo picker popup shows.
 */
package com.landatro.mocire.hybird.picker;

import android.view.WindowManager;

class AlphaRestorer implements Runnable {
    final DismissListener listener;

    AlphaRestorer(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams lpen = listener.picker.activity.getWindow().getAttributes();
        lpen.alpha = 1f;
        listener.picker.activity.getWindow().setAttributes(lpen);
    }
}
