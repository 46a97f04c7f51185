/*
 * Converter that OkGo uses in submitLogin to parse the login response body into BaseModel<User>
 * through BaseJsonCallback.
 */
package com.belrirel.fsyy.wxapi;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

class UserModelConverter extends BaseJsonCallback<BaseModel<User>> {

    final WXEntryActivity activity;

    UserModelConverter(WXEntryActivity activity) {
        super();
        this.activity = activity;
    }
}
