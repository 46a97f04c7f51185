/*
 * Passes the WxPayInfo from a successful reply to the view's onWxPayFailed; any other reply only
 * shows a toast.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class PayOrderCallback extends BaseObserver<BaseModel<WxPayInfo>> {
    final HomePresenter owner;

    PayOrderCallback(HomePresenter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onNext(BaseModel<WxPayInfo> t) {
        super.onNext(t);
        // Success needs errCode "0" and non-null data; errCode "0" with null data also ends in the
        // toast.
        if (t.getErrCode().equals("0") && t.getData() != null) {
            owner.getView().onWxPayFailed(t.getData());
        } else {
            ToastUtils.show("获取支付失败");
        }
    }
}
