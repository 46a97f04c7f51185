/*
 * Opens PhotoScanActivity on the activity's selected images, starting at this listener's position
 * with deletion enabled. It requests a result under request code 10.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Intent;
import android.view.View;

/**
 * 设置浏览后可删除标记
 */
class ScanImageClickListener implements View.OnClickListener {

	final CameraActivity activity;

	final int position;

	ScanImageClickListener(CameraActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoScanActivity.class);
		intent.putExtra("images", activity.selectedPaths);
		intent.putExtra("position", position);
		intent.putExtra("isdel", true);
		activity.startActivityForResult(intent, 10);
	}
}
