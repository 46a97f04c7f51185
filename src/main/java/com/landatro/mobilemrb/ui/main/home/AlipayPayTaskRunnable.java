/*
 * Runs an Alipay payment for the order string in the given pay info and posts the SDK's result map
 * to the fragment's handler, tagged with what = 1.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.landatro.mociremrb.bean.WxPayInfo;

import java.util.Map;

class AlipayPayTaskRunnable implements Runnable
{
    final HomeFragment fragment;
    final WxPayInfo info;

    AlipayPayTaskRunnable(HomeFragment homeFragment, WxPayInfo wxPayInfo)
    {
        this.fragment = homeFragment;
        this.info = wxPayInfo;
    }

    @Override
    public void run()
    {
        // payV2 blocks until the payment flow returns, which is why the result is handed back
        // through the handler. The true argument asks the SDK to show its loading UI.
        Map<String, String> result = new PayTask(this.fragment.getActivity()).payV2(this.info.getOrderInfo(), true);
        Message msg = new Message();
        // With 1, AlipayResultHandler reports through wxPayFlag and wxPayInfoMain.
        msg.what = 1;
        msg.obj = result;
        this.fragment.handler.sendMessage(msg);
    }
}
