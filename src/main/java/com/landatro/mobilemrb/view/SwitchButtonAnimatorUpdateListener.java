/*
 * Recomputes the switch button's viewState on every animation frame from the animator's fraction,
 * then asks for a redraw. States 1, 3 and 4 blend each drawn value from beforeState to afterState,
 * leaving buttonX alone in state 1. State 5 moves only the knob and derives colors and radius from
 * where the knob sits. Any other state just redraws.
 */
package com.landatro.mobilemrb.view;

import android.animation.ValueAnimator;

class SwitchButtonAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwitchButton button;

    SwitchButtonAnimatorUpdateListener(SwitchButton switchButton) {
        this.button = switchButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        int i = this.button.animateState;
        if (!(i == 1 || i == 3 || i == 4)) {
            if (i == 5) {
                // Linear blend before + (after - before) × t: going from 10 to 50 at t = 0.25
                // gives 20.
                this.button.viewState.buttonX = ((this.button.afterState.buttonX - this.button.beforeState.buttonX) * floatValue) + this.button.beforeState.buttonX;
                // f is the knob's share of its travel: with buttonMinX 10, buttonMaxX 50 and
                // buttonX 30, f is 0.5, giving half of viewRadius and colors halfway between their
                // ends.
                float f = (this.button.viewState.buttonX - this.button.buttonMinX) / (this.button.buttonMaxX - this.button.buttonMinX);
                this.button.viewState.checkStateColor = (Integer) this.button.argbEvaluator.evaluate(f, this.button.uncheckColor, this.button.checkedColor);
                this.button.viewState.radius = (this.button.viewRadius * f);
                this.button.viewState.checkedLineColor = (Integer) this.button.argbEvaluator.evaluate(f, Integer.valueOf(0), this.button.checkLineColor);
            }
        } else {
            this.button.viewState.checkedLineColor = (Integer) this.button.argbEvaluator.evaluate(floatValue, Integer.valueOf(this.button.beforeState.checkedLineColor), Integer.valueOf(this.button.afterState.checkedLineColor));
            this.button.viewState.radius = (((this.button.afterState.radius - this.button.beforeState.radius) * floatValue) + this.button.beforeState.radius);
            if (this.button.animateState != 1) {
                this.button.viewState.buttonX = (((this.button.afterState.buttonX - this.button.beforeState.buttonX) * floatValue) + this.button.beforeState.buttonX);
            }
            this.button.viewState.checkStateColor = (Integer) this.button.argbEvaluator.evaluate(floatValue, Integer.valueOf(this.button.beforeState.checkStateColor), Integer.valueOf(this.button.afterState.checkStateColor));
        }
        this.button.postInvalidate();
    }
}
