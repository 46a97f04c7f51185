/*
 * A Handler that applies the surface view's message codes on its looper thread. Code 2 redraws the
 * current bitmap, resetting zoom if the size changed. Code 1 shows a short toast with the
 * dicom_no_exist string. Code 3 stops playback and reloads the image list at the current position.
 * Any other code is ignored.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.os.Handler;
import android.os.Message;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class DcmShowHandler extends Handler {
  final DicomShowSurfaceView surfaceView;

  DcmShowHandler(DicomShowSurfaceView surfaceView) {
    this.surfaceView = surfaceView;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 2:
        // bitmap ready: resize if needed and redraw
        if (surfaceView.imageHeight != surfaceView.currentBitmap.getHeight()
            || surfaceView.imageWidth != surfaceView.currentBitmap.getWidth()) {
          surfaceView.imageHeight = surfaceView.currentBitmap.getHeight();
          surfaceView.imageWidth = surfaceView.currentBitmap.getWidth();
          surfaceView.resetZoom();
        }
        surfaceView.drawFrame();
        // Besides the frame drawn by drawFrame, this also asks the view for a normal redraw from
        // any thread.
        surfaceView.postInvalidate();
        break;
      case 1:
        ToastUtils.showShort(ResUtils.getString(R.string.dicom_no_exist));
        break;
      // DcmImageLoadTarget sends code 3 when a loaded drawable could not be turned into a bitmap.
      case 3:
        // stop playback and reload the current images
        surfaceView.togglePlayback(false);
        surfaceView.setDcmImages(surfaceView.dcmImages, surfaceView.currentPos);
        break;
    }
  }
}
