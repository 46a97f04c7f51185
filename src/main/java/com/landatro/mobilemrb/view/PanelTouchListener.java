/*
 * Swallows every touch while the panel animates, and otherwise may raise the panel on ACTION_DOWN
 * (0) before passing the event to the panel's gesture detector. An ACTION_UP (1) that the detector
 * does not consume starts the animation: it stamps the start time, sets the first frame 16 ms
 * later and queues message 2000 for that moment.
 */
package com.landatro.mobilemrb.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
    final Panel panel;

    PanelTouchListener(Panel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.panel.animationRunning) {
            return true;
        }
        int action = motionEvent.getAction();
        if (action == 0 && this.panel.bringToFrontOnTouch) {
            this.panel.bringToFront();
        }
        if (this.panel.gestureDetector.onTouchEvent(motionEvent)) {
            return false;
        }
        if (action != 1) {
            return false;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        this.panel.animationStartTime = uptimeMillis;
        this.panel.animationFrameTime = uptimeMillis + 16L;
        this.panel.animationRunning = true;
        // Clearing both message kinds first means no message queued earlier runs alongside the new
        // one.
        this.panel.animationHandler.removeMessages(1000);
        this.panel.animationHandler.removeMessages(2000);
        this.panel.animationHandler.sendMessageAtTime(this.panel.animationHandler.obtainMessage(2000), this.panel.animationFrameTime);
        return false;
    }
}
