/*
 * On the UI thread, turns the Alipay result for one order into a server status update, a toast and
 * an RxEvent 1108 carrying resultToRN and requestOrderId. Order data comes from the AlipayTask.
 * The activity, paySource and fromType are reached through its AlipayOrderEntry.
 */
package com.landatro.mobilemrb.pay;

import android.text.TextUtils;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import com.alibaba.fastjson.JSONObject;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.Map;

class PayResultNotifier implements Runnable {
	final AlipayTask payRunnable;
	final String resultStatus;
	final Map payResult;

	PayResultNotifier(AlipayTask payRunnable, String resultStatus, Map payResult) {
		this.payRunnable = payRunnable;
		this.resultStatus = resultStatus;
		this.payResult = payResult;
	}

	@Override
	public void run() {
		String resultToRn;
		// Only resultStatus "9000" takes the success branch, giving status 1 and resultToRN "1".
		// Any other value, including null, which TextUtils.equals accepts, gives status 2 and "2".
		if (TextUtils.equals(resultStatus, "9000")) {
			// Both branches make the same call; paySource still reaches updatePayStatus, which
			// picks the server path from it.
			if("Consult".equals(payRunnable.entry.paySource)){
				ConsultNavigator.updatePayStatus(payRunnable.entry.activity, payRunnable.entry.paySource, payRunnable.requestOrderId, payRunnable.payChannelId, 1, payResult,payRunnable.entry.fromType);
			}else {
				ConsultNavigator.updatePayStatus(payRunnable.entry.activity, payRunnable.entry.paySource, payRunnable.requestOrderId, payRunnable.payChannelId, 1, payResult,payRunnable.entry.fromType);
			}
			ToastUtils.show("付款成功");
			resultToRn="1";
		} else {
			if("Consult".equals(payRunnable.entry.paySource)){
				ConsultNavigator.updatePayStatus(payRunnable.entry.activity, payRunnable.entry.paySource, payRunnable.requestOrderId, payRunnable.payChannelId, 2, payResult,payRunnable.entry.fromType);
			}else {
				ConsultNavigator.updatePayStatus(payRunnable.entry.activity, payRunnable.entry.paySource, payRunnable.requestOrderId, payRunnable.payChannelId, 2, payResult,payRunnable.entry.fromType);
			}
			ToastUtils.show("付款失败");
			resultToRn="2";
		}
		// Errors while building or posting the event are swallowed, after the status update and
		// the toast have already run.
		try {
			JSONObject resultJson = new JSONObject();
			resultJson.put("resultToRN",resultToRn);
			resultJson.put("requestOrderId",payRunnable.requestOrderId);
			String resultToRNJSONString = resultJson.toJSONString();
			RxBus.getInstance().post(new RxEvent(1108, resultToRNJSONString));
		}catch (Exception e){

		}


	}
}
