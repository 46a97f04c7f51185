/*
 * A second callback for the BaseModel-wrapped PageInfoOfVisitRecord response type, holding the
 * EmrModel given at construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class VisitRecordPageSecondCallback extends BaseJsonCallback<BaseModel<PageInfoOfVisitRecord>> {

    final EmrModel presenter;

    VisitRecordPageSecondCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
