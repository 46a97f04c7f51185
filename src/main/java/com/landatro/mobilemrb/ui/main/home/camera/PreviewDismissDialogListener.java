/*
 * Dialog click handler that dismisses the dialog and then finishes the activity that owns the
 * camera preview.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.DialogInterface;

/**
 * 对话框对话框事件处理
 */
class PreviewDismissDialogListener implements DialogInterface.OnClickListener {

	final CameraPreview preview;

	PreviewDismissDialogListener(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		preview.activity.finish();
	}
}
