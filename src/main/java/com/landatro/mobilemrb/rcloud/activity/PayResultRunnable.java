/*
 * Runs on the UI thread after payment. It reports the outcome through
 * ConversationActivity.requestPayStatus, with 1 for success and 2 for anything else, and then
 * shows a toast.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;
import android.view.View;

import com.landatro.mociremrb.cache.SessionCache;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.Map;

class PayResultRunnable implements Runnable {
    final PayRequestRunnable payTask;
    final String resultStatus;
    final Map resultMap;

    PayResultRunnable(PayRequestRunnable payTask, String resultStatus, Map resultMap) {
        this.payTask = payTask;
        this.resultStatus = resultStatus;
        this.resultMap = resultMap;
    }

    @Override
    public void run() {
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            payTask.owner.activity.requestPayStatus(payTask.requestOrderId,payTask.payChannelId,1,resultMap);
            ToastUtils.show("付款成功");
            SessionCache.getInstance().getCurrentUser().getMobile();
            // Only success hides the activity's status bar layout; failure leaves it as it was.
            payTask.owner.activity.statusBarLayout.setVisibility(View.GONE);
        } else {
            payTask.owner.activity.requestPayStatus(payTask.requestOrderId,payTask.payChannelId,2,resultMap);
            ToastUtils.show("付款失败");
        }
    }
}
