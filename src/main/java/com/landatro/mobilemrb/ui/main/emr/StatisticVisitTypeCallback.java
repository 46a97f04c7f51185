/*
 * Callback typed to parse a BaseModel wrapping a StatisticVisitType list, keeping the EmrModel
 * passed at construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.StatisticVisitType;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class StatisticVisitTypeCallback extends BaseJsonCallback<BaseModel<List<StatisticVisitType>>> {

    final EmrModel presenter;

    StatisticVisitTypeCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
