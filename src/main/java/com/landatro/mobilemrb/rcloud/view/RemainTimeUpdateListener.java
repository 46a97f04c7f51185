/*
 * On every animation frame, writes the animated value with its unit into the title bar's
 * remaining-time text.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.animation.ValueAnimator;

/**
 * 剩余时间动画：按单位（0 小时，1 分钟，2 秒）显示"还剩N.."
 */
class RemainTimeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ConversationTitleBar titleBar;
    final int type;

    RemainTimeUpdateListener(ConversationTitleBar titleBar, int type) {
        this.titleBar = titleBar;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // type 0 picks hours and 1 picks minutes; any other value shows seconds.
        String unit = type == 0 ? "小时" : type == 1 ? "分钟" : "秒";
        titleBar.remainTimeText.setText("还剩" + animation.getAnimatedValue() + unit);
    }
}
