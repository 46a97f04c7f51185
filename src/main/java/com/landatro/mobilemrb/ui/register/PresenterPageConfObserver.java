/*
 * Holds the RegisterModel and serves as the OkGo converter for the static-page request, typed so
 * the reply becomes a BaseModel<List<PageConf>>.
 */
package com.landatro.mobilemrb.ui.register;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class PresenterPageConfObserver extends BaseJsonCallback<BaseModel<List<PageConf>>> {
	final RegisterModel presenter;

	PresenterPageConfObserver(RegisterModel presenter) {
		this.presenter = presenter;
	}
}
