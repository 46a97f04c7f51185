/*
 * Holds the RegisterModel and serves as the converter of requestLogin, typed so the reply becomes
 * a BaseModel<User>.
 */
package com.landatro.mobilemrb.ui.register;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.net.model.BaseModel;

class PresenterUserInfoObserver extends BaseJsonCallback<BaseModel<User>> {
	final RegisterModel presenter;

	PresenterUserInfoObserver(RegisterModel presenter) {
		this.presenter = presenter;
	}

}
