/*
 * A typed JSON callback for a BaseModel<User> response that keeps a reference to
 * WXBindPhoneNumberActivity; it overrides nothing, so all handling comes from BaseJsonCallback.
 */
package com.landatro.mobilemrb.ui.register;

import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class WXBindPhoneNumberCallback extends BaseJsonCallback<BaseModel<User>> {

    final WXBindPhoneNumberActivity activity;

    WXBindPhoneNumberCallback(WXBindPhoneNumberActivity activity) {
        this.activity = activity;
    }
}
