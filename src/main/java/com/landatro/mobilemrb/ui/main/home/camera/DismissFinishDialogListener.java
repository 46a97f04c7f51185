/*
 * Dialog click handler that dismisses the dialog and then finishes the camera activity, taking the
 * user off the screen.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.DialogInterface;

class DismissFinishDialogListener implements DialogInterface.OnClickListener {

	final CameraActivity activity;

	DismissFinishDialogListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
