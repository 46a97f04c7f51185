/*
 * A JSON callback typed for the paged internet-EMR index response. It keeps the EmrModel it was
 * built with and overrides no methods.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class InternetEmrIndexCallback extends BaseJsonCallback<BaseModel<PageInfoOfInternetEmrIndex>> {

  final EmrModel model;

  InternetEmrIndexCallback(EmrModel model) {
    this.model = model;
  }

}
