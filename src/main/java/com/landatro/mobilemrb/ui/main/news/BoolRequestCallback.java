/*
 * Holds the news fragment in a JSON callback typed for a Boolean-wrapping response; nothing is
 * overridden, so all behaviour is the parent's.
 */
package com.landatro.mobilemrb.ui.main.news;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class BoolRequestCallback extends BaseJsonCallback<BaseModel<Boolean>> {
    final NewsFragment fragment;
    BoolRequestCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
