/*
 * Handles the pay-info reply. Error code "0" with data passes the info to the view's
 * onWxPayClosed, code "2306" shows the server's message, and any other result shows a fixed
 * failure toast.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * 获取微信支付信息回调
 */
class WxPayInfoCallback extends BaseObserver<BaseModel<WxPayInfo>> {

    final HomePresenter holder;

    WxPayInfoCallback(HomePresenter holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(BaseModel<WxPayInfo> model) {
        super.onNext(model);
        // getErrCode() must not be null, since equals is called on it directly; code "0" with null
        // data falls through to the toast branch.
        if (model.getErrCode().equals("0") && model.getData() != null) {
            WxPayInfo wxPayInfo = model.getData();
            holder.getView().onWxPayClosed(wxPayInfo);
        } else if (model.getErrCode().equals("2306")) {
            holder.getView().showError(model.getErrMsg());
        } else {
            ToastUtils.showShort("获取支付失败");
        }
    }

}
