/*
 * Observable body adapter typed for a reply carrying a list of BJZL follow-up rows; it stores the
 * list activity and adds no behaviour beyond ObservableBody's.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import com.lzy.okrx2.adapter.ObservableBody;
import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientForBJZLFollowsVo;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class FollowUpForBJZLPageObserver extends ObservableBody<BaseModel<List<PatientForBJZLFollowsVo>>> {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLPageObserver(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

}
