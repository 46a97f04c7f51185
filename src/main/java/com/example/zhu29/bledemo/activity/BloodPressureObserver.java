/*
 * JSON callback typed to a boolean BaseModel response; it only holds its BloodPressureActivity and
 * adds no behaviour.
 */
package com.example.zhu29.bledemo.activity;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class BloodPressureObserver extends BaseJsonCallback<BaseModel<Boolean>> {
    final BloodPressureActivity activity;

    BloodPressureObserver(BloodPressureActivity activity) {
        this.activity = activity;
    }
}
