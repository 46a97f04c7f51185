/*
 * Converter handed to OkGo by LoginRepository.login, typing the login response as BaseModel<User>
 * through BaseJsonCallback; it only adds a repository reference.
 */
package com.landatro.mobilemrb.ui.login;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Login接口回调用户参数格式类
 */
class CodeLoginUserCallback extends BaseJsonCallback<BaseModel<User>> {
    final LoginRepository repository;

    CodeLoginUserCallback(LoginRepository loginRepository) {
        repository = loginRepository;
    }
}
