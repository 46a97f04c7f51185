/*
 * Handles messages for the image activity on the Looper of the thread that created it. Message 1
 * refreshes the position label through ImagePosUpdater, 4114 pauses playback, and other values are
 * ignored.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {
   final DcmImageShowActivity activity;

   PlayHandler(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         case 1:
            // 更新页码显示
            this.activity.mImgPos.post(new ImagePosUpdater(this));
            break;
         case 4114:
            // 停止播放
            this.activity.mySurfaceView.togglePlayback(false);
            break;
         default:
            break;
      }
   }
}
