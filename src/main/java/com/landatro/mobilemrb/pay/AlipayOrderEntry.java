/*
 * Handles the reply to the Alipay order request made by ConsultNavigator.requestAlipay.
 * handleError reads the order fields from the reply data and starts an AlipayTask on a new thread.
 * onFailure posts a failure result as RxEvent 1108, with resultToRN "2" and an empty
 * requestOrderId. The activity, paySource and fromType kept here are read later by AlipayTask and
 * PayResultNotifier.
 */
package com.landatro.mobilemrb.pay;

import android.app.Activity;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

import cz.msebera.android.httpclient.Header;

final class AlipayOrderEntry extends ApiResponseHandler {

    final Activity activity;
    final String paySource;
    final String fromType;

    AlipayOrderEntry(String encoding, Activity activity, String paySource, String fromType) {
        super(encoding);
        this.activity = activity;
        this.paySource = paySource;
        this.fromType = fromType;
    }

    @Override
    public void handleError(BaseEntry baseEntry) {
        // The reply data must be a JSON object holding requestOrderId, payOrderChannelId and
        // orderInfo; orderInfo is the string handed to the pay SDK.
        final JSONObject orderObject = JSON.parseObject(baseEntry.getData());
        final String requestOrderId = orderObject.getString("requestOrderId");
        orderObject.getString("consultBillId");
        final String payChannelId = orderObject.getString("payOrderChannelId");
        final String orderInfo = orderObject.getString("orderInfo");
        // The SDK pay call blocks, so it runs on its own thread; AlipayTask hops back to the UI
        // thread when it is done.
        Runnable alipayTask = new AlipayTask(this, orderInfo, requestOrderId, payChannelId);
        new Thread(alipayTask).start();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, BaseEntry entry) {
        super.onFailure(statusCode, headers, throwable, responseString, entry);
        // The superclass handling runs first. Exceptions from building or posting the event are
        // then swallowed, so nothing else reports a failure here.
        try{
            JSONObject resultJson = new JSONObject();
            resultJson.put("resultToRN","2");
            resultJson.put("requestOrderId","");
            String resultToRNJSONString = resultJson.toJSONString();
            RxBus.getInstance().post(new RxEvent(1108, resultToRNJSONString));
        }catch (Exception e){

        }
    }
}
