/*
 * Typed JSON callback for a send-code response that holds a WXBindPhoneNumberActivity; it
 * overrides nothing, so all handling comes from BaseJsonCallback.
 */
package com.landatro.mobilemrb.ui.register;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class SendCodeBaseSubscriber extends BaseJsonCallback<BaseModel<SendReMsg>> {

    final WXBindPhoneNumberActivity activity;

    SendCodeBaseSubscriber(WXBindPhoneNumberActivity activity) {
        this.activity = activity;
    }
}
