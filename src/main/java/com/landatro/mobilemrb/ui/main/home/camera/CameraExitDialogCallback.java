/*
 * Dialog button handler whose only effect is calling sendImagesToRn on the owning camera activity
 * when the button is pressed.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CameraExitDialogCallback implements MaterialDialog.SingleButtonCallback {

	final CameraActivity activity;

	CameraExitDialogCallback(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		activity.sendImagesToRn();
	}
}
