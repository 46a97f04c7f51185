/*
 * Opens the device's back-facing camera. It checks for the camera feature, finds the first
 * back-facing camera index and opens that camera, returning null instead of throwing on failure.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;

import com.zhuxing.baseframe.utils.ToastUtils;

public class CameraHelper {

	/**
	 * Shows a toast as a side effect when the camera feature is missing, so openCamera's callers
	 * get the message without showing one themselves.
	 */
	public static boolean isCameraAvailable(Context context) {
		PackageManager pm = context.getPackageManager();
		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			ToastUtils.showToast("抱歉,相机不存在");
			return false;
		}
	}

	/**
	 * Returns null when the feature is missing or Camera.open throws, which includes the case
	 * where no back camera was found and the index is -1; failures are logged under the
	 * CameraHelper tag.
	 */
	public static Camera openCamera(Context context) {
		Camera camera = null;
		boolean cameraAvailable = isCameraAvailable(context);
		if (cameraAvailable) {
			try {
				camera = Camera.open(findBackCameraId());
			} catch (Exception exp) {
				Log.e("CameraHelper", "open camera failed", exp);
			}
		}
		return camera;
	}


	/**
	 * Returns the index of the first camera reporting CAMERA_FACING_BACK, or -1 when none does or
	 * the camera count is zero.
	 */
	private static int findBackCameraId() {
		int cameraId = -1;
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return i;
			}
		}

		return cameraId;
	}
}
