/*
 * Handles the create-pay-order response. handleError parses the order data and starts an Alipay
 * payment on a new thread through PayRequestRunnable. onSuccess also shows a dialog for error code
 * 205. onFailure reports result "2" to MocireApp by reflection.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

import java.lang.reflect.Method;

import cz.msebera.android.httpclient.Header;

class PayOrderCallback extends ApiResponseHandler {
    final ConversationActivity activity;

    PayOrderCallback(ConversationActivity activity, String errorMsg) {
        super(errorMsg);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry entry) {
        // entry.getData() must be a JSON object string. Any of requestOrderId, payOrderChannelId
        // or orderInfo that is absent is read as null.
        JSONObject jsonObject = JSON.parseObject(entry.getData());
        String requestOrderId = jsonObject.getString("requestOrderId");
        jsonObject.getString("consultBillId");
        String payChannelId = jsonObject.getString("payOrderChannelId");
        String orderInfo = jsonObject.getString("orderInfo");
        // The payment call blocks, so it runs off the main thread; PayRequestRunnable returns the
        // result to the UI thread.
        Thread thread = new Thread(new PayRequestRunnable(this,orderInfo,requestOrderId,payChannelId));
        thread.start();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, BaseEntry entry) {
        super.onSuccess(statusCode, headers, response, entry);
        if(205 == entry.getErrCode()){
            String message = entry.getErrMsg();
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .create();
            dialog.show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, BaseEntry entry) {
        super.onFailure(statusCode, headers, throwable, response, entry);
        try {
            // The class is looked up by name at runtime, and invoke(null, ...) requires
            // couselingPayReSultDeal to be static. Any lookup or call failure is only printed.
            Class cls = Class.forName("com.landatro.mobilemrb.rn.MocireApp");
            Method method = cls.getMethod("couselingPayReSultDeal",new Class[]{String.class,String.class});
            method.invoke(null,"2","");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
