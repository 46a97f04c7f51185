/*
 * Opens the photo picker popup for the bridge activity on the UI thread, passing on the raw data
 * string from the page's chooseImage parameters.
 */
package com.landatro.mocire.hybird;

import com.landatro.mocire.hybird.picker.PhotoPickerPopup;

class ChooseImageRunnable implements Runnable {
    final WebviewBridgeActivity activity;
    final String data;
    ChooseImageRunnable(WebviewBridgeActivity activity, String data){
        this.activity = activity;
        this.data = data;
    }
    @Override
    public void run() {
        PhotoPickerPopup.getInstance().init(activity,data);
    }
}
