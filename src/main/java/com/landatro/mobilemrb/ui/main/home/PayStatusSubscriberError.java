/*
 * Handles a payment status update reply. Error code "0" moves the view to load-complete, with no
 * message. Any other code shows a message asking the user to check whether the payment went
 * through. A request error adds a message asking the user to contact an administrator.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class PayStatusSubscriberError extends BaseObserver<BaseModel<WxPayInfo>>
{
    final HomePresenter presenter;

    PayStatusSubscriberError(HomePresenter homePresenter, Context context)
    {
        super(context);
        this.presenter = homePresenter;
    }

    @Override
    public void onNext(BaseModel<WxPayInfo> baseModel)
    {
        super.onNext(baseModel);
        if (baseModel.getErrCode().equals("0"))
        {
            // Any exception from the view call is caught and only its message is logged, so it
            // does not propagate out of onNext.
            try
            {
                this.presenter.getView().showLoadComplete();
            }
            catch (Exception e)
            {
                LogUtils.log(e.getMessage());
            }
            return;
        }
        ToastUtils.showMessage("更新支付失败,请确认是否支付成功");
    }

    @Override
    public void onError(Throwable e)
    {
        // The base observer's error handling runs first, then the extra toast is shown.
        super.onError(e);
        ToastUtils.showMessage("支付异常,请联系管理员");
    }
}
