/*
 * A JSON response callback for a list of group entries. DcmScanModel.fetchGroups builds one and
 * uses it as the converter for the group request.
 */
package com.landatro.mobilemrb.ui.main.emr.dcmScan;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.DcmGroupInfo;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class DcmGroupCallback extends BaseJsonCallback<BaseModel<List<DcmGroupInfo>>> {
  final DcmScanModel presenter;

  DcmGroupCallback(DcmScanModel presenter) {
    this.presenter = presenter;
  }
}
