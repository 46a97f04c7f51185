/*
 * Serves as the OkGo converter for MainModel's hospital info request. It is typed through
 * BaseJsonCallback to yield BaseModel<HospitalData> and keeps the MainModel that created it.
 */
package com.landatro.mobilemrb.ui.main;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.HospitalData;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Converts the hospital info response to its model.
 */
class HospitalDataConverter extends BaseJsonCallback<BaseModel<HospitalData>> {

	final MainModel presenter;

	HospitalDataConverter(MainModel presenter) {
		this.presenter = presenter;
	}
}
