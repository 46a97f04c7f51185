/*
 * Keeps the latest device orientation angle reported by the system so other code can read it on
 * demand. It reads 0 until the first callback arrives, and the listener must be enabled before it
 * receives any callbacks.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 设备方向监听器
 */

public class OrientationTracker extends OrientationEventListener {

	int orientation;

	public OrientationTracker(Context context) {
		super(context);
	}

	public int getOrientation(){
		return orientation;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		this.orientation = orientation;
	}
}
