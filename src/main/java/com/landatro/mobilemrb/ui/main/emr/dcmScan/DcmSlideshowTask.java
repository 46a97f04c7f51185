/*
 * One slideshow step: advances the surface view to the next image, wrapping after the last, loads
 * it, and reports the new position to the status listener if one is set.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

class DcmSlideshowTask implements Runnable {
  final DicomShowSurfaceView surfaceView;

  DcmSlideshowTask(DicomShowSurfaceView surfaceView) {
    this.surfaceView = surfaceView;
  }

  @Override
  public void run() {
    try {
      // Locking the view keeps the position change and the load from interleaving with other code
      // synchronized on it.
      synchronized (surfaceView) {
        if (surfaceView.dcmImages != null && surfaceView.dcmImages.size() > 0 && surfaceView.currentPos != -1) {
          // For example, with 5 images, position 4 becomes (4 + 1) % 5 = 0. A position of -1 skips
          // the step entirely.
          surfaceView.currentPos = (surfaceView.currentPos + 1) % surfaceView.dcmImages.size();
          surfaceView.loadImageAt(surfaceView.currentPos);
          if (surfaceView.statusChangeListener != null) {
            surfaceView.statusChangeListener.onPositionChanged(surfaceView.currentPos);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
