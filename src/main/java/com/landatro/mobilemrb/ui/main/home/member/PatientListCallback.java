/*
 * JSON callback typed for a response that wraps a patient list; it only keeps a reference to the
 * select-member model passed in and adds no handling of its own.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

/**
 * 就诊人列表回调
 */
class PatientListCallback extends BaseJsonCallback<BaseModel<List<Patient>>> {
    final SelectMemberModel presenter;
    PatientListCallback(SelectMemberModel presenter) {
        this.presenter = presenter;
    }
}
