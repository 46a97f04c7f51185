/*
 * Routes the payment label chosen in the popup to the matching pay request on the conversation
 * activity.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.view.PayTypePopup;

class ConversationPayTypeListener implements PayTypePopup.OnPayTypeSelectedListener {
    final ConversationActivity activity;

    ConversationPayTypeListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayTypeSelected(String w) {
        // Only the two listed labels start a payment; any other string does nothing, and a null
        // one throws, as a switch on a null String does.
        switch (w) {
            case "微信":
                activity.requestWechatPay();
                break;
            case "支付宝":
                activity.requestAlipay();
                break;
        }
    }
}
