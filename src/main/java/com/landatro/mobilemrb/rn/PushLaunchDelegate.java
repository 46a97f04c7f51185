/*
 * Supplies the React Native activity's launch options: the module name to open and its page
 * parameters. For a Huawei push intent, the link's query parameters are saved as a push message in
 * SPUtils. If the push launch flag is set and a push module is stored, that module replaces
 * CommonParams.cachedKey. The stored module is then cleared, so it applies to a single launch.
 */
package com.landatro.mobilemrb.rn;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactActivityDelegate;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * 启动RN页面：页面名(moduleName)及其参数。推送点击打开推送指定的页面
 */
class PushLaunchDelegate extends ReactActivityDelegate {
    private final ReactNativeActivity activity;

    PushLaunchDelegate(Activity activity, ReactNativeActivity reactNativeActivity, String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = reactNativeActivity;
    }

    @Override
    protected Bundle getLaunchOptions() {
        // 华为推送点击直接打开本页，消息在链接参数里
        if (activity.isHmsPushIntent()) {
            Uri data = activity.getIntent().getData();
            JSONObject pushMsg = new JSONObject();
            for (String key : data.getQueryParameterNames()) {
                // Each query parameter is stored as a string, so a link ending in ?type=1 gives
                // {"type":"1"}.
                pushMsg.put(key, data.getQueryParameter(key));
            }
            // Sets the flag read just below, so a Huawei push opens the stored module whenever one
            // is present.
            SPUtils.getInstance().put("push_launcher", true);
            SPUtils.getInstance().put("pushMsg", pushMsg.toJSONString());
        }
        // 推送打开时，页面是推送消息指定的模块
        String pushModule = SPUtils.getInstance().getString("flavor_rnmodule");
        if (SPUtils.getInstance().getBoolean("push_launcher") && !StringUtils.isEmpty(pushModule)) {
            CommonParams.cachedKey = pushModule;
            SPUtils.getInstance().put("flavor_rnmodule", "");
        }
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", CommonParams.cachedKey);
        // Runs after the module is chosen, so the page parameters are looked up for the module
        // actually opened.
        activity.putPageParams(bundle, CommonParams.cachedKey);
        return bundle;
    }
}
