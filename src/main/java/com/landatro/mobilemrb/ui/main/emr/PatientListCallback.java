/*
 * Callback typed to parse a BaseModel wrapping a Patient list, keeping the EmrModel passed at
 * construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class PatientListCallback extends BaseJsonCallback<BaseModel<List<Patient>>> {

    final EmrModel presenter;

    PatientListCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
