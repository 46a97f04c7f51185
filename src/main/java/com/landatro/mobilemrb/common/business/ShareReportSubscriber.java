/*
 * Observer for the share-record upload; it passes the context to BaseObserver and leaves each
 * result to the base onNext, so success and error handling come entirely from BaseObserver.
 */
package com.landatro.mobilemrb.common.business;

import android.content.Context;

import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 分享上传数据的回调
 */
class ShareReportSubscriber extends BaseObserver<BaseModel<String>> {
    @SuppressWarnings("FieldCanBeLocal")
    private final ShareManager manager;

    ShareReportSubscriber(ShareManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onNext(BaseModel<String> stringBaseModel) {
        super.onNext(stringBaseModel);
    }
}
