package com.landatro.mociremrb.common.rx;

import com.landatro.mociremrb.net.model.BaseModel;

/** An answer of the backend that is an error of the session (see BaseObserver.onError). */
public class AppException extends RuntimeException {
    private final BaseModel<?> baseModel;

    public AppException(BaseModel<?> baseModel) {
        super(baseModel.getErrMsg());
        this.baseModel = baseModel;
    }

    public BaseModel<?> getBaseModel() {
        return baseModel;
    }
}
