/*
 * Holds the RegisterModel and serves as the converter of requestAuthCode, typed so the reply
 * becomes a BaseModel<SendReMsg>.
 */
package com.landatro.mobilemrb.ui.register;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class PresenterSendCodeObserver extends BaseJsonCallback<BaseModel<SendReMsg>> {
	final RegisterModel presenter;

	PresenterSendCodeObserver(RegisterModel presenter) {
		this.presenter = presenter;
	}

}
