/*
 * Response adapter typed for a paged hospital response; it keeps the activity reference and adds
 * no behaviour of its own.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.lzy.okrx2.adapter.ObservableBody;

import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.net.model.BaseModel;

class HospitalPageSubscriber2 extends ObservableBody<BaseModel<PageInfoOfpatientHospital>>
{
    final SelectHospitalActivity activity;

    HospitalPageSubscriber2(SelectHospitalActivity activity)
    {
        this.activity = activity;
    }
}
