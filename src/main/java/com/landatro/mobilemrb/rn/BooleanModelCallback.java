/*
 * Holds a MocireApp reference for a JSON callback typed to a BaseModel wrapping a Boolean, and
 * adds no handling of its own.
 */
package com.landatro.mobilemrb.rn;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class BooleanModelCallback extends BaseJsonCallback<BaseModel<Boolean>> {
    final MocireApp app;

    BooleanModelCallback(MocireApp mocireApp) {
        this.app = mocireApp;
    }
}
