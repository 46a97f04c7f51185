package com.example.zhu29.bledemo.activity;

import b.m.b.a.b_2;

import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the owning activity and overrides nothing from its superclass.
 */
class BloodPressureSubscriber extends b_2<BaseModel<Boolean>> {
    final BloodPressureActivity activity;

    BloodPressureSubscriber(BloodPressureActivity activity) {
        this.activity = activity;
    }

}
