/*
 * Autofocus callback that ignores the result, used for focusing without triggering a capture or
 * any other follow-up.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.hardware.Camera;

/**
 * 自动聚焦回调事件
 */
class EmptyAutoFocusCallback implements Camera.AutoFocusCallback {

	final CameraPreview preview;

	EmptyAutoFocusCallback(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
