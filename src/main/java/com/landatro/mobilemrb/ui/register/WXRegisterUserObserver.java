/*
 * Holds the WXRegisterActivity and, as a BaseJsonCallback, is typed to parse replies into
 * BaseModel<User>.
 */
package com.landatro.mobilemrb.ui.register;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

class WXRegisterUserObserver extends BaseJsonCallback<BaseModel<User>> {
    final WXRegisterActivity activity;

    WXRegisterUserObserver(WXRegisterActivity activity) {
        this.activity = activity;
    }

}
