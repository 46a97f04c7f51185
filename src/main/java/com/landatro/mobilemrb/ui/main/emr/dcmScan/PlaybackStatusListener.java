/*
 * Reacts to the surface view's playback callbacks on behalf of the image activity. A position
 * change syncs the seek bar and the stored index and asks PlayHandler to refresh the page label.
 * Reaching either end of a group's images moves to the neighbouring group in groupList, or shows a
 * toast at the first or last group. A status change swaps the play button's icon.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.os.Message;

import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ToastUtils;

class PlaybackStatusListener implements DicomShowSurfaceView.StatusChangeListener {
   final DcmImageShowActivity activity;

   PlaybackStatusListener(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPositionChanged(int pos) {
      // setProgress also fires SeekBarChangeListener.onProgressChanged when the value changes, and
      // that handler shows the image at this position again.
      this.activity.mSeekBar.setProgress(pos);
      this.activity.imageIndex = pos;
      Message m = Message.obtain();
      m.what = 1;
      this.activity.handler.sendMessage(m);
   }

   @Override
   public void onPrevious() {
      if(this.activity.groupList != null) {
         // At the first group the index stays at 0; nothing happens before the group list is
         // loaded.
         if(this.activity.groupIndex - 1 >= 0) {
            this.activity.groupIndex = this.activity.groupIndex - 1;
            this.activity.currentGroup = (DcmGroupInfo)this.activity.groupList.get(this.activity.groupIndex);
            this.activity.showCurrentGroup();
         } else {
            ToastUtils.show("当前已是第一张");
         }
      }

   }

   @Override
   public void onNext() {
      if(this.activity.groupList != null) {
         if(this.activity.groupIndex + 1 < this.activity.groupList.size()) {
            this.activity.groupIndex = this.activity.groupIndex + 1;
            this.activity.currentGroup = (DcmGroupInfo)this.activity.groupList.get(this.activity.groupIndex);
            this.activity.showCurrentGroup();
         } else {
            ToastUtils.show("当前已是最后一张");
         }
      }

   }

   @Override
   public void onStatusChanged(int status) {
      // STATUS_PLAYING shows play_icon_selector, and any other status shows stop_icon_selector.
      if(status == DicomShowSurfaceView.STATUS_PLAYING) {
         if(this.activity.mBtnPlaySet != null) {
            this.activity.mBtnPlaySet.setImageResource(R.drawable.play_icon_selector);
         }
      } else if(this.activity.mBtnPlaySet != null) {
         this.activity.mBtnPlaySet.setImageResource(R.drawable.stop_icon_selector);
      }
   }
}
