/*
 * Handles a WeChat pay reply. When the error code is "0" and data is present, the WxPayInfo goes
 * to the view's onWxPayPending. Otherwise a failure message is shown and the view is not called.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class WxPayPendingSubscriber2 extends BaseObserver<BaseModel<WxPayInfo>>
{
    final HomePresenter presenter;

    WxPayPendingSubscriber2(HomePresenter homePresenter, Context context)
    {
        super(context);
        this.presenter = homePresenter;
    }

    @Override
    public void onNext(BaseModel<WxPayInfo> baseModel)
    {
        super.onNext(baseModel);
        // Both checks are needed: a "0" reply with null data also falls through to the failure
        // message, so onWxPayPending never receives null.
        if (baseModel.getErrCode().equals("0") && baseModel.getData() != null)
        {
            WxPayInfo wxPayInfo = baseModel.getData();
            this.presenter.getView().onWxPayPending(wxPayInfo);
            return;
        }
        ToastUtils.showMessage("获取支付失败");
    }
}
