/*
 * Declares one no-argument callback, onRefresh, for implementers to act on.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

public interface DcmScanListener {

  void onRefresh();
}
