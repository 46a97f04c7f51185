/*
 * Subscribes to an event stream and acts on payment results. For events with code 1108 it parses
 * the JSON content and hands its resultToRN and requestOrderId strings to MocireApp's static
 * handler.
 */
package com.landatro.mobilemrb.rn;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import support.base.event.bus.rx.RxEvent;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class PayResultSubscriber implements Subscriber<RxEvent> {
    final MocireApp app;

    PayResultSubscriber(MocireApp mocireApp) {
        this.app = mocireApp;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requesting Long.MAX_VALUE asks for unbounded demand, so demand is never renewed and
        // every event is delivered.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxEvent eventMessage) {
        // Events with any code other than 1108 pass through with no effect.
        String content = eventMessage.getContent();
        String resultToRN;
        String mOrderId;

        //支付结果
        if (eventMessage.getCode() == 1108) {

            //content = {"resultToRN" : ..., "requestOrderId" : ...}
            JSONObject jsonObject = JSON.parseObject(content);
            resultToRN = jsonObject.getString("resultToRN");
            mOrderId = jsonObject.getString("requestOrderId");
            MocireApp.couselingPayReSultDeal(resultToRN, mOrderId);
        }
    }

    /**
     * Errors and completion are both ignored, so the subscription can end without any signal
     * reaching the app.
     */
    @Override
    public void onError(Throwable t) {}

    @Override
    public void onComplete() {}
}
