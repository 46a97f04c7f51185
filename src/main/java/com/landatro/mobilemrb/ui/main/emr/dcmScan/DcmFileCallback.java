/*
 * A JSON response callback for a list of file entries. DcmScanModel.fetchFiles builds one, passes
 * itself in, and uses it as the converter for the file-list request.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.DcmFileInfo;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class DcmFileCallback extends BaseJsonCallback<BaseModel<List<DcmFileInfo>>> {
  /**
   * Keeps the model that created this callback; it is set once in the constructor.
   */
  final DcmScanModel presenter;
  DcmFileCallback(DcmScanModel presenter) {
    this.presenter = presenter;
  }
}
