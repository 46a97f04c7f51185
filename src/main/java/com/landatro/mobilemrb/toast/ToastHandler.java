/*
 * Carries out HeaderToast's timed dismissal: a message whose what is 20 starts the exit animation,
 * and any other message is ignored.
 */
package com.landatro.mobilemrb.toast;

import android.os.Handler;
import android.os.Message;

/**
 * 消息提示框的事件发送
 */
class ToastHandler extends Handler {
  final HeaderToast toast;

  ToastHandler(HeaderToast headerToast) {
    toast = headerToast;
  }


  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 20) {
      //开启退出动画
      this.toast.startExitAnimation();
    }
  }
}
