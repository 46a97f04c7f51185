/*
 * JSON callback typed for a paged hospital response; it stores the SelectHospitalActivity and
 * overrides nothing, so all handling is inherited.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class HospitalPageSubscriber3 extends BaseJsonCallback<BaseModel<PageInfoOfpatientHospital>>
{
    final SelectHospitalActivity activity;

    HospitalPageSubscriber3(SelectHospitalActivity activity)
    {
        this.activity = activity;
    }
}
