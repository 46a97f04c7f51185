/*
 * Takes a picture through the owning preview once autofocus reports success; a failed focus does
 * nothing, so no picture is taken and no retry follows.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.hardware.Camera;
import android.util.Log;

class AutoFocusSuccessCallback implements Camera.AutoFocusCallback {

	final CameraPreview preview;

	AutoFocusSuccessCallback(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			Log.i(preview.tag, "autoFocusCallback: success...");
			preview.takePicture();
		}
	}
}
