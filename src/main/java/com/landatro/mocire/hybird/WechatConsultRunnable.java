/*
 * Opens the health conversation screen for the bridge's pushNative action. It copies success and
 * consultBillId from the page's data string into the shared WebviewLauncher params, loads the
 * screen class by name, and starts it with those params as JSON. Any failure along the way is
 * logged and swallowed.
 */
package com.landatro.mocire.hybird;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mocire.hybird.web.WebviewLauncher;
import com.google.gson.Gson;

class WechatConsultRunnable implements Runnable {

    final WebviewBridgeActivity activity;
    final JSONObject object;

    WechatConsultRunnable(WebviewBridgeActivity activity, JSONObject jsonPmt) {
        this.activity = activity;
        this.object = jsonPmt;
    }

    @Override
    public void run() {
        try {
            String data = object.getString("data");
            String success = "";
            // With no data string, the shared params keep their earlier values and success stays
            // empty, so no pages are finished below.
            if (data != null && !"".equals(data)) {
                JSONObject dataObj = JSON.parseObject(data);
                success = dataObj.getString("success");
                WebviewLauncher.getInstance().params.setConsultBillId(dataObj.getString("consultBillId"));
                WebviewLauncher.getInstance().params.setSuccess(success);
            }
            Class clizz = Class.forName("com.landatro.mobilemrb.qcloud.ui.HealthConversationActivity");
            Intent intent = new Intent(activity.context, clizz);
            intent.putExtra("consult_info", new Gson().toJson(WebviewLauncher.getInstance().params));
            activity.startActivityForResult(intent, 1000);
            // Example: data {"success":"1","consultBillId":"42"} launches the screen and then
            // finishes every WebviewLauncher page except the bottom one; any other success value
            // leaves them open.
            if (success != null && !"".equals(success) && "1".equals(success)) {
                WebviewLauncher.getInstance().finishAllButBottom();
            }
        } catch (Exception e) {
            Log.e("WechatConsultRunnable", "Failed to open consultation", e);
        }

    }
}
