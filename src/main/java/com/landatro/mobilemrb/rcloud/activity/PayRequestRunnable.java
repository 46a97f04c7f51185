/*
 * Runs the Alipay payV2 call with the prepared orderInfo on a worker thread. It then hands
 * resultStatus and the full result map to PayResultRunnable on the activity's UI thread.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class PayRequestRunnable implements Runnable {
    final PayOrderCallback owner;
    final String orderInfo;
    final String requestOrderId;
    final String payChannelId;

    PayRequestRunnable(PayOrderCallback owner, String orderInfo, String requestOrderId, String payChannelId) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.requestOrderId = requestOrderId;
        this.payChannelId = payChannelId;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(owner.activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = payTask.payV2(orderInfo, true);
        // resultStatus is pulled out here so the UI-thread step only compares a string. The whole
        // map is still passed on for requestPayStatus.
        String resultStatus = result.get("resultStatus");
        PayResultRunnable resultRunnable = new PayResultRunnable(this, resultStatus, result);
        owner.activity.runOnUiThread(resultRunnable);
    }
}
