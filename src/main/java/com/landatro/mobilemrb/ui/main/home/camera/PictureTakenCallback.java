/*
 * Handles the captured picture bytes by re-enabling capture in the activity, handing the bytes to
 * a new SaveImageTask, and restarting the preview, which the camera stops after taking a picture.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.hardware.Camera;

/**
 * 拍照完成回调
 */
class PictureTakenCallback  implements Camera.PictureCallback {

	final CameraPreview preview;

	PictureTakenCallback(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		preview.activity.setCapturable(true);
		preview.new SaveImageTask().execute(data);
		preview.camera.startPreview();
	}
}
