/*
 * Serves as the OkGo converter for MainModel.login. It is typed through BaseJsonCallback to yield
 * BaseModel<User> and keeps the creating MainModel.
 */
package com.landatro.mobilemrb.ui.main;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Converts the login response to its model.
 */
class UserConverter extends BaseJsonCallback<BaseModel<User>> {

	final MainModel presenter;

	UserConverter(MainModel presenter) {
		this.presenter = presenter;
	}
}
