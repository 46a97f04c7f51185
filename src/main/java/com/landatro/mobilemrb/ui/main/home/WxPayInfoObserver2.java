/*
 * Receives a wrapped pay-info response. On success it passes the payload to the presenter's view
 * through onWxPayPrepared, and in every other case it shows a failure toast.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class WxPayInfoObserver2 extends BaseObserver<BaseModel<WxPayInfo>> {

    final HomePresenter presenter;

    WxPayInfoObserver2(HomePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseModel<WxPayInfo> response) {
        // The base observer's handling runs first, before the result is inspected.
        super.onNext(response);
        // Success needs an error code of exactly "0" and non-null data. A code such as "1", or a
        // "0" with a null payload, falls to the toast.
        if (!response.getErrCode().equals("0") || response.getData() == null) {
            ToastUtils.showMessage("获取支付失败");
        } else {
            WxPayInfo result = response.getData();
            presenter.getView().onWxPayPrepared(result);
        }

    }
}
