/*
 * Callback typed to parse a BaseModel wrapping a list of HospitalInfoVo entries, keeping the
 * EmrModel passed at construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class HospitalInfoListCallback extends BaseJsonCallback<BaseModel<List<HospitalInfoVo>>> {

    final EmrModel presenter;

    HospitalInfoListCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
