/*
 * Parses a response into a BaseModel holding a User, and keeps the login repository it was created
 * with.
 */
package com.landatro.mobilemrb.ui.login;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 登录接口回调用户参数格式类
 */
class SetPasswordConverter extends BaseJsonCallback<BaseModel<User>> {
    final LoginRepository repository;

    SetPasswordConverter(LoginRepository loginRepository) {
        repository = loginRepository;
    }
}
