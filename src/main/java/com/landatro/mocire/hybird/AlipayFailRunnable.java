/*
 * Answers a page's Alipay request with a fixed failure message after about three seconds. It is
 * meant to run off the UI thread and hands sendCallback back to the UI thread.
 */
package com.landatro.mocire.hybird;

import com.landatro.mocire.hybird.bean.MessageBean;

class AlipayFailRunnable implements Runnable{

    final WebviewBridgeActivity activity;
    final MessageBean bean;
    AlipayFailRunnable(WebviewBridgeActivity activity, MessageBean bean){
       this.activity = activity;
       this.bean = bean;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> activity.sendCallback(bean.getCallbackId(),"支付宝支付失败"));
    }
}
