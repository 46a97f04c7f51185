package com.landatro.mobilemrb.ui.main.home.camera;

import com.landatro.mobilemrb.view.Panel;

/**
 * Turns the panel's handle to show which way it slides: down while the strip is open, up while
 * it is shut.
 */
class PhotoPanelListener implements Panel.OnPanelListener {

    final CameraActivity activity;

    PhotoPanelListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelClosed(Panel panel) {
        activity.indicatorImage.setRotation(180f);
    }

    @Override
    public void onPanelOpened(Panel panel) {
        activity.indicatorImage.setRotation(0f);
    }
}
