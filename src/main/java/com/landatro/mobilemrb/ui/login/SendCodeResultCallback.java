/*
 * Converter handed to OkGo by sendVerifyCode, typing the send-code response as
 * BaseModel<SendReMsg> through BaseJsonCallback; it only adds a repository reference.
 */
package com.landatro.mobilemrb.ui.login;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 短信验证码接口回调SendReMsg参数格式类
 */
class SendCodeResultCallback extends BaseJsonCallback<BaseModel<SendReMsg>> {
    final LoginRepository repository;

    SendCodeResultCallback(LoginRepository loginRepository) {
        repository = loginRepository;
    }
}
