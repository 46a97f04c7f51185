/*
 * JSON callback typed for a BaseModel wrapping a list of Patient, keeping the HomeApiClient given
 * at construction in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class PatientListObserver extends BaseJsonCallback<BaseModel<List<Patient>>> {

	final HomeApiClient owner;

	PatientListObserver(HomeApiClient owner) {
		this.owner = owner;
	}
}
