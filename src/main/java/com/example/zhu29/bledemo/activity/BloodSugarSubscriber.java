package com.example.zhu29.bledemo.activity;

import b.m.b.a.b_2;

import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the owning activity and overrides nothing from its superclass.
 */
class BloodSugarSubscriber extends b_2<BaseModel<Boolean>> {
    final BloodSugarActivity activity;

    BloodSugarSubscriber(BloodSugarActivity activity) {
        this.activity = activity;
    }
}
