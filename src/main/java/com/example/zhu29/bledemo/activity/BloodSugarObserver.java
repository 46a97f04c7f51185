/*
 * JSON callback typed to a boolean BaseModel response; it only holds its BloodSugarActivity and
 * adds no behaviour.
 */
package com.example.zhu29.bledemo.activity;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class BloodSugarObserver extends BaseJsonCallback<BaseModel<Boolean>> {

    final BloodSugarActivity activity;

    BloodSugarObserver(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
