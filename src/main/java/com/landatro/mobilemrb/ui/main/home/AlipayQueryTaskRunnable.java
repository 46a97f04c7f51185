/*
 * Runs an Alipay payment for the order string in the given pay info and posts the SDK's result map
 * to the fragment's handler, tagged with what = 2.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.landatro.mociremrb.bean.WxPayInfo;

import java.util.Map;

class AlipayQueryTaskRunnable implements Runnable
{
    final HomeFragment fragment;
    final WxPayInfo info;

    AlipayQueryTaskRunnable(HomeFragment homeFragment, WxPayInfo wxPayInfo)
    {
        this.fragment = homeFragment;
        this.info = wxPayInfo;
    }

    @Override
    public void run()
    {
        // payV2 blocks until the payment flow returns, so the map goes back through the handler
        // and is not used here.
        Map<String, String> result = new PayTask(this.fragment.getActivity()).payV2(this.info.getOrderInfo(), true);
        Message msg = new Message();
        // With 2, AlipayResultHandler reports the nursing pay status using wxPayInfoRecord.
        msg.what = 2;
        msg.obj = result;
        this.fragment.handler.sendMessage(msg);
    }
}
