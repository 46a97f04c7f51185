/*
 * A JSON response callback for one report detail. DcmScanModel.fetchReportDetail builds one and
 * uses it as the converter for that request.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.DcmReportDetail;
import com.landatro.mociremrb.net.model.BaseModel;

class DcmReportCallback extends BaseJsonCallback<BaseModel<DcmReportDetail>> {
  final DcmScanModel presenter;

  DcmReportCallback(DcmScanModel presenter) {
    this.presenter = presenter;
  }
}
