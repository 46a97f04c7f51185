/*
 * Handles the reply to the payment status query that WXPlayWebViewActivity sends when the user
 * comes back from the payment app. The activity is finished both on error and on success. A true
 * data field posts an RxEvent tagged 10 that carries the order info, and any other value shows a
 * cancellation toast.
 */
package com.landatro.mobilemrb.ui;

import android.util.Log;

import support.base.event.bus.rx.RxEvent;
import support.base.event.bus.rx.RxBus;
import base.network.http.callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.ToastUtils;

class PayStatusCallback
  extends ApiCallback
{
  final WXPlayWebViewActivity activity;

  PayStatusCallback(WXPlayWebViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onError(Response<String> response)
  {
    super.onError(response);
    this.activity.finish();
  }
  
  @Override
  public void onSuccess(Response<String> response)
  {
    JSONObject json = JSON.parseObject(response.body());
    Log.e("H5支付", "json.getBoolean(\"data\") = =" + json.getBoolean("data"));
    // getBooleanValue gives false for a missing data field, so that case is also shown as
    // cancelled.
    if (json.getBooleanValue("data")) {
      RxBus.getInstance().post(new RxEvent(10, this.activity.payInfo.getOrderInfo()));
    } else {
      ToastUtils.show("您已取消付款!");
    }
    this.activity.finish();
  }
}
