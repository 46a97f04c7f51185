package com.landatro.mobilemrb.ui.login;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.wechat.WXEntryActivity;

import lib.common.app.ui.activity.stack.ActivityStack;
import lib.common.bus.rx.event.BusEvent;
import reactive.stream.StreamHandle;
import reactive.stream.StreamListener;

class WechatEventObserver implements StreamListener<BusEvent> {
    final LoginActivity activity;

    WechatEventObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(StreamHandle s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(BusEvent messageEvent) {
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
