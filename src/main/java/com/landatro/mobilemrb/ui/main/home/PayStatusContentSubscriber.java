/*
 * Handles the reply to a payment status update. Error code "0" shows a success message and
 * switches the home view to its content state. Any other code shows a failure message and leaves
 * the view unchanged.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.ToastUtils;

class PayStatusContentSubscriber extends BaseObserver<BaseModel<WxPayInfo>>
{
    final HomePresenter presenter;

    PayStatusContentSubscriber(HomePresenter homePresenter, Context context)
    {
        super(context);
        this.presenter = homePresenter;
    }

    @Override
    public void onNext(BaseModel<WxPayInfo> baseModel)
    {
        // The base observer's onNext runs before the error code is checked.
        super.onNext(baseModel);
        // Only the exact string "0" counts as success; any other code goes to the failure toast.
        if (baseModel.getErrCode().equals("0"))
        {
            ToastUtils.showMessage("更新支付状态成功");
            this.presenter.getView().showContent();
            return;
        }
        ToastUtils.showMessage("获取支付失败");
    }
}
