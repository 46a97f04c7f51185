/*
 * Observable body converter typed to a boolean BaseModel response; it only stores its
 * BloodSugarActivity and adds no behaviour.
 */
package com.example.zhu29.bledemo.activity;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mociremrb.net.model.BaseModel;

class BloodSugarSubscriber extends ObservableBody<BaseModel<Boolean>> {
    final BloodSugarActivity activity;

    BloodSugarSubscriber(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
