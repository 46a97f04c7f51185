/*
 * Runs the Alipay SDK payment for one order off the main thread. It then hands the SDK's result
 * map to PayResultNotifier on the UI thread of the order's activity.
 */
package com.landatro.mobilemrb.pay;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTask implements Runnable {

	final AlipayOrderEntry entry;
	final String orderInfo;
	final String requestOrderId;
	final String payChannelId;

	AlipayTask(AlipayOrderEntry entry, String orderInfo, String requestOrderId, String payChannelId) {
		this.entry = entry;
		this.orderInfo = orderInfo;
		this.requestOrderId = requestOrderId;
		this.payChannelId = payChannelId;
	}

	@Override
	public void run() {

		Map<String, String> result = new PayTask(entry.activity).payV2(orderInfo, true);

		final String resultInfo = result.get("memo");
		final String orderId = result.get("result");
		final String resultStatus = result.get("resultStatus");
		// runOnUiThread is needed because the notifier shows toasts and starts requests from UI
		// code.
		entry.activity.runOnUiThread(new PayResultNotifier(this, resultStatus, result));
	}
}
