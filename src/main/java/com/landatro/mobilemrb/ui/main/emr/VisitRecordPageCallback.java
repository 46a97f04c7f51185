/*
 * Callback typed to parse a BaseModel-wrapped PageInfoOfVisitRecord response, keeping the EmrModel
 * passed at construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class VisitRecordPageCallback extends BaseJsonCallback<BaseModel<PageInfoOfVisitRecord>> {

    final EmrModel presenter;

    VisitRecordPageCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
