package com.landatro.mobilemrb.ui.main.home.camera;

import com.belrirel.fsyy.R;

/**
 * Takes the camera's results: a saved photo joins the selection and the strip of thumbnails
 * (which slides open), and the flash button shows the flash mode.
 */
class PreviewFileCallback implements CameraPreview.FileCallback {

    final CameraActivity activity;

    PreviewFileCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSaved(String filename) {
        // No file could be made (no storage): nothing was taken.
        if (filename == null) {
            return;
        }
        activity.selectedPaths.add(filename);
        activity.addThumbnail(filename, activity.selectedPaths.size() - 1);
        activity.updateConfirmButton();
        activity.showPanel();
    }

    @Override
    public void onFlashModeChanged(String flashMode) {
        switch (flashMode) {
            case "on":
                activity.flashButton.setImageResource(R.drawable.photo_flash_on);
                break;
            case "off":
                activity.flashButton.setImageResource(R.drawable.photo_flash_off);
                break;
            default:
                activity.flashButton.setImageResource(R.drawable.photo_flash_auto);
                break;
        }
    }
}
