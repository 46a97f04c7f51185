/*
 * JSON callback typed for a BaseModel wrapping a list of DynamicRecord entries, keeping the
 * HomeApiClient given at construction in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.DynamicRecord;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class DynamicRecordObserver extends BaseJsonCallback<BaseModel<List<DynamicRecord>>> {

    final HomeApiClient owner;

    DynamicRecordObserver(HomeApiClient owner) {
        this.owner = owner;
    }
}
