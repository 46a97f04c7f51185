/*
 * Takes the answer from the share-picture host request and stores its data in SPUtils under
 * sharePicUrlIpServer, but only when the model reports the data as valid. Otherwise the stored
 * value stays as it was.
 */
package com.landatro.mobilemrb.rn;

import android.content.Context;

import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.SPUtils;

/**
 * 保存分享图片服务地址，分享报告时用（ShareUrlBuilder.getSharePicHost）
 */
class SharePicUrlSubscriber extends BaseObserver<BaseModel<String>> {
    final ReactNativeActivity activity;

    SharePicUrlSubscriber(ReactNativeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<String> model) {
        // The base observer's handling runs first, before the value is stored.
        super.onNext(model);
        if (model.isDataRight()) {
            SPUtils.getInstance().put("sharePicUrlIpServer", model.getData());
        }
    }
}
