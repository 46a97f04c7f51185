/*
 * When run, starts the button's pending drag only if no animation is playing at that moment, and
 * otherwise does nothing.
 */
package com.landatro.mobilemrb.view;

class SwitchButtonRunnable implements Runnable {
    final SwitchButton button;

    SwitchButtonRunnable(SwitchButton switchButton) {
        this.button = switchButton;
    }

    @Override
    public void run() {
        if (!this.button.isAnimating()) {
            this.button.startPendingDrag();
        }
    }
}
