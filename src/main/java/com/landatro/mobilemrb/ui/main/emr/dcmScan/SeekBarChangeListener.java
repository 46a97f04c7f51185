/*
 * Drives the surface view from the seek bar: each progress change shows the image at that index
 * and keeps the current play or pause state. It also prefetches ahead, asking the activity to
 * preload images from 20 positions further on when that image is not yet on disk.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.widget.SeekBar;

import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.bean.DcmImg;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
   final DcmImageShowActivity activity;

   SeekBarChangeListener(DcmImageShowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if(this.activity.mySurfaceView.getCurrentPlayStatus() == DicomShowSurfaceView.STATUS_PAUSED) {
         this.activity.mySurfaceView.showImageAt(progress, false);
      } else {
         this.activity.mySurfaceView.showImageAt(progress, true);
      }

      // The check runs only on multiples of 10. Images from every file in the current group are
      // flattened in order, so progress can index across files.
      if(progress%10==0) {
         List<DcmImg> dcmImageList = new ArrayList<>();
         if (this.activity.currentGroup!=null&&!AppUtils.isListEmpty(this.activity.currentGroup.getDcmFileInfos())) {
            for (DcmFileInfo fileInfo : this.activity.currentGroup.getDcmFileInfos()) {
               if (fileInfo.getDcmImgs() != null) dcmImageList.addAll(fileInfo.getDcmImgs());
            }
         }
         // For example, progress 30 with 60 images checks image 50, while progress 50 skips
         // because index 70 is past the end.
         if (dcmImageList.size() > 0&&(progress+20)<dcmImageList.size()&&!FileUtils.isFileExists(StoragePaths.getPatientPicPath(this.activity.docIndex.getPatientId(), dcmImageList.get(progress+20).getImgRowkey()))) {
            this.activity.preloadImages(dcmImageList, progress + 20);
         }
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar arg0) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar arg0) {
   }
}
