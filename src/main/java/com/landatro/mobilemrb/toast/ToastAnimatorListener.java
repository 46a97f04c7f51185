/*
 * Links HeaderToast's exit slide to window removal: onAnimationEnd calls removeFromWindow, and the
 * other overrides only defer to the adapter. Android also calls onAnimationEnd after a cancel, so
 * a cancelled exit still removes the view.
 */
package com.landatro.mobilemrb.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 消息提示框的动画事件监听器
 */
class ToastAnimatorListener extends AnimatorListenerAdapter {
  final HeaderToast toast;

  ToastAnimatorListener(HeaderToast headerToast) {
    toast = headerToast;
  }

  @Override public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    //动画执行完毕的话就从窗口中移除
    toast.removeFromWindow();
  }

  @Override public void onAnimationPause(Animator animation) {
    super.onAnimationPause(animation);
  }

  @Override public void onAnimationRepeat(Animator animation) {
    super.onAnimationRepeat(animation);
  }

  @Override public void onAnimationResume(Animator animation) {
    super.onAnimationResume(animation);
  }

  @Override public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
  }
}
