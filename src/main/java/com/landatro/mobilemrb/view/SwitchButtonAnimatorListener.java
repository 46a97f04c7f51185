/*
 * Advances the switch button's animateState when an animation ends; the start, repeat and cancel
 * callbacks do nothing. State 1 moves to 2 and settles a zero line color and full viewRadius.
 * States 3, 4 and 5 return to 0 and redraw, with 4 also notifying listeners and 5 first flipping
 * checked. State 2 and any other value stay unchanged.
 */
package com.landatro.mobilemrb.view;

import android.animation.Animator;

class SwitchButtonAnimatorListener implements Animator.AnimatorListener {
    final SwitchButton button;

    SwitchButtonAnimatorListener(SwitchButton switchButton) {
        this.button = switchButton;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.button.animateState) {
            case 1:
                this.button.animateState = 2;
                this.button.viewState.checkedLineColor = (0);
                this.button.viewState.radius = (this.button.viewRadius);
                this.button.postInvalidate();
                return;
            case 2:
            default:
                return;
            case 3:
                this.button.animateState = 0;
                this.button.postInvalidate();
                return;
            case 4:
                this.button.animateState = 0;
                this.button.postInvalidate();
                this.button.notifyCheckedChanged();
                return;
            case 5:
                // Checked flips only here, so during a state-5 animation it still holds the old
                // value.
                this.button.checked = (!this.button.checked);
                this.button.animateState = 0;
                this.button.postInvalidate();
                this.button.notifyCheckedChanged();
                return;
        }
    }
}
