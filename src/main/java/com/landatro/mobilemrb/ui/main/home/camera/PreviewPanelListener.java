package com.landatro.mobilemrb.ui.main.home.camera;

/**
 * The panel listener of a preview built after the camera permission came: the handle turns as
 * with PhotoPanelListener.
 */
class PreviewPanelListener extends PhotoPanelListener {

    PreviewPanelListener(CameraActivity activity) {
        super(activity);
    }
}
