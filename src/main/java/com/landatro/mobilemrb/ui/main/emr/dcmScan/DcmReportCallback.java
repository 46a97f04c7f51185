package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.DcmReportDetail;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Typed JSON converter for the report detail response built in fetchReportDetail.
 */
class DcmReportCallback extends BaseJsonCallback<BaseModel<DcmReportDetail>> {
  final DcmScanPresenter2 presenter;

  DcmReportCallback(DcmScanPresenter2 presenter) {
    this.presenter = presenter;
  }
}
