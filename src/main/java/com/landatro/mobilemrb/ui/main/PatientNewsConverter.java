package com.landatro.mobilemrb.ui.main;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Converts the patient news page response to its model.
 */
class PatientNewsConverter extends BaseJsonCallback<BaseModel<PageInfoOfpatientNews>> {

	/**
	 * The activity this converter was created for; set once and never reassigned.
	 */
	final MainActivity activity;

	PatientNewsConverter(MainActivity activity) {
		this.activity = activity;
	}
}
