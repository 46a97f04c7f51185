/*
 * Handles the response for one image's content and chains the request for the next image, so a
 * range of images is fetched one after another. Each valid response is saved through SessionCache
 * under the patient id and the image's rowkey. If that image is the one on screen, it is loaded at
 * once. The surface view's startIndex and endIndex bound the chain, and the next image is passed
 * to loadImageAsync.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import android.content.Context;

import com.landatro.mociremrb.bean.DcmImg;
import com.landatro.mociremrb.bean.DcmReportDetail;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mociremrb.format.AppUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

class DcmReportObserver2
    extends ProgressObserver<Response<BaseModel<DcmReportDetail>>> {
  final DcmImg  image;
  final List    imageList;
  final DicomShowSurfaceView surfaceView;

  DcmReportObserver2(DicomShowSurfaceView surfaceView, Context context, DcmImg  image, List imageList) {
    super(context);
    this.surfaceView = surfaceView;
    this.image = image;
    this.imageList = imageList;
  }

  @Override
  public void onNext(Response<BaseModel<DcmReportDetail>> response) {
    super.onNext(response);
    // An invalid body ends the chain: startIndex is not advanced and no further image is
    // requested.
    if (AppUtils.isResponseValid(response.body())) {
      SessionCache.getInstance()
          .downloadFile(surfaceView.docIndex.getPatientId(), response.body().getData().getReportValue(), image.getImgRowkey());

      // The image on screen is shown on arrival, wherever the chain started; others are only cached.
      if (imageList.indexOf(image) == surfaceView.currentPos) {
        surfaceView.loadImageAt(surfaceView.currentPos);
      }

      // startIndex is advanced before the bounds check, so it now names the next image. For
      // example, with startIndex 3 and endIndex 5 it becomes 4, and image 4 is requested.
      surfaceView.startIndex ++;
      if (surfaceView.startIndex <= surfaceView.endIndex) {
        // When the index reaches endIndex, onClickableChanged receives 1, and the request for that
        // final image is still sent below.
        if (surfaceView.startIndex == surfaceView.endIndex) {
          surfaceView.monitorStateListener.onClickableChanged(1);
        }
        // Keeps an endIndex beyond the list's end from making get throw; the chain then simply
        // stops.
        if (surfaceView.startIndex < imageList.size()) {
          DcmImg nextImage = (DcmImg)imageList.get(surfaceView.startIndex);
          surfaceView.loadImageAsync(imageList, nextImage);
        }
      }
    }
  }
}
