/*
 * Shows the one-based image position against the total, so index 0 of 25 displays as "1/25".
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

class ImagePosUpdater implements Runnable {
   final PlayHandler handler;

   ImagePosUpdater(PlayHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.activity.mImgPos.setText(this.handler.activity.imageIndex + 1 + "/" + this.handler.activity.imageCount);
   }
}
