/*
 * Handles the reply to a payment request whose parameter map carries payInsuranceType, and uses
 * that value to pick which view callback to invoke.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.HashMap;

class PayInsuranceCallback extends BaseObserver<BaseModel<WxPayInfo>> {
    final HomePresenter owner;
    /**
     * The map the request was sent with; only its payInsuranceType entry is read.
     */
    final HashMap params;

    PayInsuranceCallback(HomePresenter owner, Context context, HashMap params) {
        super(context);
        this.owner = owner;
        this.params = params;

    }

    @Override
    public void onNext(BaseModel<WxPayInfo> t) {
        super.onNext(t);
        if (t.getErrCode().equals("0") && t.getData() != null) {
            // Values are compared as strings: "1" or "3" goes to onWxPayClosed, "2" to
            // onWxPayCancelled, and any other value, a missing key or an Integer 1 does nothing.
            if("1".equals(params.get("payInsuranceType"))||"3".equals(params.get("payInsuranceType"))) {
                WxPayInfo data = t.getData();
                owner.getView().onWxPayClosed(data);
            }else if ("2".equals(params.get("payInsuranceType"))){
                WxPayInfo data = t.getData();
                owner.getView().onWxPayCancelled(data);
            }
        } else if(t.getErrCode().equals("2306")){
            owner.getView().showError(t.getErrMsg());
        }
        else{
            ToastUtils.show("获取支付失败");
        }
    }
}
