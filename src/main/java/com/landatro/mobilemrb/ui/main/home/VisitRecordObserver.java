/*
 * JSON callback typed for a BaseModel wrapping a list of VisitRecordL entries, keeping the
 * HomeApiClient given at construction in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class VisitRecordObserver extends BaseJsonCallback<BaseModel<List<VisitRecordL>>> {

    final HomeApiClient owner;

    VisitRecordObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
