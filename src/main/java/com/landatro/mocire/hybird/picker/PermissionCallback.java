/*
 * Handles the permission request started from the camera option; only when granted is true does it
 * open the camera and dismiss the popup, otherwise the popup stays open.
 */
package com.landatro.mocire.hybird.picker;

import com.zhuxing.baseframe.utils.PermissionUtils;

import java.util.List;

class PermissionCallback implements PermissionUtils.Callback {
    final PhotoPickerPopup picker;

    PermissionCallback(PhotoPickerPopup photoPickerPopup) {
        picker = photoPickerPopup;
    }

    @Override
    public void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        if (granted) {
            picker.openCamera();
            picker.popupWindow.dismiss();
        }
    }
}
