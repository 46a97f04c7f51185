/*
 * Switches whether the activity's play button is clickable for the surface view: 0 disables it,
 * any other value enables it, and a missing button is skipped.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

class PlayButtonStateListener implements DicomShowSurfaceView.MonitorStateListener {
   final DcmImageShowActivity activity;

   PlayButtonStateListener(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClickableChanged(int i) {
      if(i == 0) {
         if(this.activity.mBtnPlaySet != null) {
            this.activity.mBtnPlaySet.setClickable(false);
         }
      } else if(this.activity.mBtnPlaySet != null) {
         this.activity.mBtnPlaySet.setClickable(true);
      }

   }
}
