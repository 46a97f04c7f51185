/*
 * Callback typed to parse a BaseModel wrapping a ReportType list, keeping the EmrModel it was
 * constructed with in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class ReportTypeListCallback extends BaseJsonCallback<BaseModel<List<ReportType>>> {

    final EmrModel presenter;

    ReportTypeListCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
