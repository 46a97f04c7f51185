/*
 * Builds the hospital filter from a fetched page. On a successful reply with a list, it rebuilds
 * the activity's hospitals with an all-hospitals entry first, marks the entry matching the current
 * hospital number, and opens the popup. Otherwise it toasts the server message.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mobilemrb.rcloud.model.PageInfoOfpatientHospital;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class MyConsultHospitalSubscriber extends ProgressObserver<BaseModel<PageInfoOfpatientHospital>> {
    final MyConsultActivity activity;

    MyConsultHospitalSubscriber(MyConsultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfpatientHospital> value) {
        super.onNext(value);
        if (value.getErrCode().equals("0") && value.getData() != null && value.getData().getList() != null) {
            // Clearing first keeps repeated requests from duplicating entries.
            activity.hospitals.clear();
            activity.selectedHospital.setHospitalAllName("全部医院");
            activity.selectedHospital.setHospitalName("全部医院");
            // With number "0", this reused entry is the one marked selected when the activity's
            // hospitalNo is "0".
            activity.selectedHospital.setHospitalNo("0");
            activity.hospitals.add(activity.selectedHospital);
            activity.hospitals.addAll(value.getData().getList());
            for (int i = 0; i < activity.hospitals.size(); i++) {
                // Entries whose number equals hospitalNo are selected and all others are cleared,
                // so flags left from an earlier popup are reset.
                if (activity.hospitals.get(i).getHospitalNo().equals(activity.hospitalNo)) {
                    activity.hospitals.get(i).setSelect(true);
                } else {
                    activity.hospitals.get(i).setSelect(false);
                }
            }
            activity.showHospitalPopup(activity.hospitals);
        } else {
            com.zhuxing.baseframe.utils.ToastUtils.showMessage(value.getErrMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
