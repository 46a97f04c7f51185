package com.belrirel.fsyy.wxapi;

import com.landatro.mociremrb.api.convert.JsonConvert;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

class UserModelConverter extends JsonConvert<BaseModel<User>> {

    final WXEntryActivity activity;

    UserModelConverter(WXEntryActivity activity) {
        super();
        this.activity = activity;
    }
}
