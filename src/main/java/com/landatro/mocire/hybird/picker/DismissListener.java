/*
 * On dismissal, posts an AlphaRestorer to the picker activity's UI thread so the window dimming is
 * removed.
 */
package com.landatro.mocire.hybird.picker;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final PhotoPickerPopup picker;

    DismissListener(PhotoPickerPopup popup) {
        picker = popup;
    }

    @Override
    public void onDismiss() {
        picker.activity.runOnUiThread(new AlphaRestorer(this));
    }
}
