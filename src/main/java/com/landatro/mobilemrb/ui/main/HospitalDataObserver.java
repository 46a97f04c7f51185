/*
 * Receives the hospital info replies that MainPresenter.loadHospitalInfo subscribes to, and stores
 * a valid payload in DataStore under the key "hospitalData".
 */
package com.landatro.mobilemrb.ui.main;

import com.lzy.okgo.model.Response;
import android.content.Context;

import com.landatro.mociremrb.bean.HospitalData;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 首页-获取医院信息页面观察者
 */
class HospitalDataObserver extends BaseObserver<Response<BaseModel<HospitalData>>> {

    final MainPresenter presenter;

    HospitalDataObserver(MainPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Response<BaseModel<HospitalData>> response) {
        super.onNext(response);
        // MainModel requests this data cache first, then from the network, so onNext can run once
        // for a stored reply and again for the fresh one. The save is gated by the base class's
        // isFirstEmission check and by AppUtils.isResponseValid.
        if (isFirstEmission()) {
            BaseModel<HospitalData> result = response.body();
            if (AppUtils.isResponseValid(result)) {
                DataStore.getInstance().save("hospitalData", result.getData());
            }
        }
    }
}
