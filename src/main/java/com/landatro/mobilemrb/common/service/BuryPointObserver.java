package com.landatro.mobilemrb.common.service;

import android.content.Context;

import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class BuryPointObserver extends BaseObserver<BaseModel<Boolean>> {

    private final UpdateBuryPointService service;


    BuryPointObserver(UpdateBuryPointService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public void onNext(BaseModel<Boolean> booleanBaseModel) {
        super.onNext(booleanBaseModel);
        booleanBaseModel.getData().booleanValue();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
