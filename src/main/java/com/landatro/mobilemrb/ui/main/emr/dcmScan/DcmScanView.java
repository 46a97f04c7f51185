/*
 * Declares the three updates the screen's view accepts: a list of groups, a list of files, or a
 * no-data state.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.bean.DcmGroupInfo;

import java.util.List;

public interface DcmScanView {
  void showGroups(List<DcmGroupInfo> list);

  void showFiles(List<DcmFileInfo> list);

  void showNoData();
}
