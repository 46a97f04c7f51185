/*
 * Stores the news fragment in an ObservableBody typed for a Boolean-wrapping response; nothing is
 * overridden or added.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mociremrb.net.model.BaseModel;

class BoolRequestObserver extends ObservableBody<BaseModel<Boolean>> {
    final NewsFragment fragment;
    BoolRequestObserver(NewsFragment fragment) {
        this.fragment = fragment;
    }

}
