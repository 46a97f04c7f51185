/*
 * JSON callback typed for a reply carrying a list of BJZL follow-up rows; it keeps the list
 * activity but overrides nothing, so all handling is left to BaseJsonCallback.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientForBJZLFollowsVo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class FollowUpForBJZLPageCallback extends BaseJsonCallback<BaseModel<List<PatientForBJZLFollowsVo>>> {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLPageCallback(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

}
