/*
 * Serves as the OkGo converter for the first internet EMR index page, typed to
 * BaseModel<PageInfoOfInternetEmrIndex>, and keeps its EmrModel.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 互联网门诊病历索引Converter
 */

class EmrIndexConverter extends BaseJsonCallback<BaseModel<PageInfoOfInternetEmrIndex>> {

    final EmrModel model;

    EmrIndexConverter(EmrModel model) {
        this.model = model;
    }

}
