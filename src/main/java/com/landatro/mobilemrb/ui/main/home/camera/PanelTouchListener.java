/*
 * Touch handler for a Panel that swallows touches while the panel animates. When the panel's
 * gesture detector ignores a finger lift, it starts the panel's frame-timed animation by queuing
 * message 2000 on the panel's handler.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {

	final Panel panel;

	PanelTouchListener(Panel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (panel.isAnimating) {
			return true;
		}

		final int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN && panel.bringToFrontOnTouch) {
			panel.bringToFront();
		}
		if (!panel.gestureDetector.onTouchEvent(event)) {
			// 抬起
			if (action == MotionEvent.ACTION_UP) {
				// 1000 / 60 is integer division giving 16 ms, so the first frame is scheduled
				// about one 60 fps frame after the lift.
				panel.animationStartTime = SystemClock.uptimeMillis();
				panel.nextFrameTime = panel.animationStartTime + 1000 / 60;
				panel.isAnimating = true;

				// Clearing both message codes first leaves only the newly queued frame pending.
				panel.handler.removeMessages(1000);
				panel.handler.removeMessages(2000);
				Message msg = panel.handler.obtainMessage(2000);
				panel.handler.sendMessageAtTime(msg, panel.nextFrameTime);
			}
		}
		// Returns false so the view keeps its own handling of the event.
		return false;
	}
}
