package com.landatro.mobilemrb.ui.main.news;

import b.m.b.a.b_2;

import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the owning fragment for a Boolean result and adds no handling.
 */
class BoolRequestTracker extends b_2<BaseModel<Boolean>> {
    final NewsFragment fragment;
    BoolRequestTracker(NewsFragment fragment) {
        this.fragment = fragment;
    }

}
