/*
 * Observable body converter typed to a boolean BaseModel response; it only stores its
 * BloodPressureActivity and adds no behaviour.
 */
package com.example.zhu29.bledemo.activity;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mociremrb.net.model.BaseModel;

class BloodPressureSubscriber extends ObservableBody<BaseModel<Boolean>> {
    final BloodPressureActivity activity;

    BloodPressureSubscriber(BloodPressureActivity activity) {
        this.activity = activity;
    }

}
