package com.landatro.mocire.hybird.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.landatro.mocire.hybird.WebActivityStack;
import com.landatro.mocire.hybird.WebviewBridgeActivity;

/**
 * Opens a hybrid web page (WebviewBridgeActivity) from the JSON a caller hands over: webUrl (or
 * commonUrl), title, hideToolbar. The parameters stay in params, where the pages' consult
 * answers (consultBillId, success) are added.
 */
public class WebviewLauncher {
    private static final WebviewLauncher INSTANCE = new WebviewLauncher();
    public LaunchParams params = new LaunchParams();

    public static WebviewLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Context context, String json) {
        LaunchParams parsed = JSON.parseObject(json, LaunchParams.class);
        params = parsed == null ? new LaunchParams() : parsed;
        Intent intent = new Intent(context, WebviewBridgeActivity.class);
        intent.putExtra("webUrl", params.webUrl != null ? params.webUrl : params.commonUrl);
        intent.putExtra("title", params.title);
        intent.putExtra("hideToolbar", params.hideToolbar);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishAllButBottom() {
        WebActivityStack.getInstance().finishAllButBottom();
    }

    /** The parameters of the web page opened last. */
    public static class LaunchParams {
        public String webUrl;
        public String commonUrl;
        public String title;
        public boolean hideToolbar;
        public String phone;
        public String consultBillId;
        public String success;

        public void setConsultBillId(String consultBillId) {
            this.consultBillId = consultBillId;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
