/*
 * Listens to every RxEvent on the RxBus for LoginActivity. It reacts only to code 9821, by
 * finishing WXEntryActivity through the ActivityStack. Errors and completion are ignored.
 */
package com.landatro.mobilemrb.ui.login;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.wxapi.WXEntryActivity;

import app.base.lib.common.ui.util.ActivityStack;
import support.base.event.bus.rx.RxEvent;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;

class WechatEventObserver implements Subscriber<RxEvent> {
    final LoginActivity activity;

    WechatEventObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests an unbounded number of events, so backpressure holds back no bus event.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxEvent messageEvent) {
        String message = messageEvent.getContent();
        if (messageEvent.getCode() == 9821) {//微信登录
            JSON.parseObject(message);
            ActivityStack.getInstance().finishActivity(WXEntryActivity.class);
        }
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}
