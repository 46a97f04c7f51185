/*
 * Counts the remaining consultation time down and passes the whole seconds left to the title bar
 * on each tick. At the end it shows zero and then calls the title bar's timer listener, if one is
 * set.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.os.CountDownTimer;

/**
 * 问诊剩余时间倒计时：每次 tick 刷新标题栏文字，结束时通知 TimerListener
 */
class RemainTimeCountDown extends CountDownTimer {
    final ConversationTitleBar titleBar;

    RemainTimeCountDown(ConversationTitleBar titleBar, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.titleBar = titleBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,999 ms shows as 59 seconds.
        titleBar.formatRemainText(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        titleBar.formatRemainText(0);
        if (titleBar.timerListener != null) {
            titleBar.timerListener.onFinish();
        }
    }
}
