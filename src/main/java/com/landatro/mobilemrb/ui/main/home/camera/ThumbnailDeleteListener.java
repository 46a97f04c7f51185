package com.landatro.mobilemrb.ui.main.home.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Deletes a taken photo from the selection: its thumbnail goes, the others are laid out again so
 * that each opens its own photo, and the strip shuts when none is left.
 */
class ThumbnailDeleteListener implements View.OnClickListener {

    final CameraActivity activity;
    final ImageButton button;
    final DeleteablePhotoView photoView;

    ThumbnailDeleteListener(CameraActivity activity, ImageButton button, DeleteablePhotoView photoView) {
        this.activity = activity;
        this.button = button;
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPaths.remove((String) photoView.getTag());
        ViewGroup container = (ViewGroup) photoView.getParent();
        container.removeAllViews();
        for (int i = 0; i < activity.selectedPaths.size(); i++) {
            activity.addThumbnail(activity.selectedPaths.get(i), i);
        }
        activity.updateConfirmButton();
        if (activity.selectedPaths.isEmpty()) {
            activity.hidePanel();
        }
    }
}
