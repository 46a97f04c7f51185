/*
 * Receives the BJZL follow-up list reply through a progress observer and hands it to the activity.
 * A reply stops both the swipe and the pull refresh indicators before the rows are shown; an error
 * stops the swipe indicator.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientForBJZLFollowsVo;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class FollowUpForBJZLPageSubscriber extends ProgressObserver<BaseModel<List<PatientForBJZLFollowsVo>>> {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLPageSubscriber(FollowUpListForBJZLActivity followUpListForBJZLActivity, Context context) {
        super(context);
        activity = followUpListForBJZLActivity;
    }

    public void onNext(BaseModel<List<PatientForBJZLFollowsVo>> baseModel) {
        super.onNext(baseModel);
        activity.mSrfHome.setRefreshing(false);
        activity.pullListView.onRefreshComplete();
        List<PatientForBJZLFollowsVo> data = baseModel.getData();
        // The data list is passed on as received, with no null or empty check.
        activity.showFollowUps(data);
    }

    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.mSrfHome.setRefreshing(false);
    }
}
