package com.landatro.mobilemrb.ui.main.news;

import b.m.b.a.b_2;

import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Holds the owning fragment for a Boolean result and adds no handling.
 */
class BoolRequestListener extends b_2<BaseModel<Boolean>> {
    final NewsFragment fragment;
    BoolRequestListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

}
