/*
 * Converter passed to the patient-list request in MineModel; its type argument gives the expected
 * result, a BaseModel holding a list of Patient.
 */
package com.landatro.mobilemrb.ui.main.mine;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class PatientListSubscriber extends BaseJsonCallback<BaseModel<List<Patient>>> {

    final MineModel presenter;

    PatientListSubscriber(MineModel presenter) {
        this.presenter = presenter;
    }

}
