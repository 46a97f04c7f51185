/*
 * A Glide target that turns each loaded drawable into a bitmap and gives it to the surface view
 * for drawing. When the bitmap's size differs from the stored dimensions, those dimensions are
 * updated and the zoom is reset before drawFrame runs. If the conversion yields no bitmap, message
 * 3 goes to the view's handler instead.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhuxing.baseframe.utils.ImageUtils;

class DcmImageLoadTarget extends SimpleTarget<Drawable> {
  final DicomShowSurfaceView surfaceView;

  DcmImageLoadTarget(DicomShowSurfaceView surfaceView) {
    this.surfaceView = surfaceView;
  }

  @Override
  public void onResourceReady(Drawable drawable,
      Transition<? super Drawable> transitionFactory) {
    surfaceView.currentBitmap = ImageUtils.drawableToBitmap(drawable);
    if (surfaceView.currentBitmap != null) {
      // Zoom is reset only on a size change, so stepping through same-sized images keeps the
      // user's current zoom.
      if (surfaceView.imageHeight != surfaceView.currentBitmap.getHeight()
          || surfaceView.imageWidth != surfaceView.currentBitmap.getWidth()) {
        surfaceView.imageHeight = surfaceView.currentBitmap.getHeight();
        surfaceView.imageWidth = surfaceView.currentBitmap.getWidth();
        surfaceView.resetZoom();
      }
      surfaceView.drawFrame();
    } else {
      // DcmShowHandler handles message 3 by stopping playback and reloading the view's images at
      // the current position.
      Message msg = Message.obtain();
      msg.what = 3;
      surfaceView.messageHandler.sendMessage(msg);
    }

  }
}
