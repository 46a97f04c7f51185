// Stand-in for Alibaba Cloud's feedback SDK entry com.alibaba.sdk.android.feedback.impl.FeedbackAPI
// (not served; a vendor service that can't run here): a plain stand-in that keeps the app key and
// the extra info it is given, and answers "open the feedback page" by saying the service is
// unavailable.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

public final class FeedbackAPI {
    private static final String TAG = "FeedbackAPI";
    private static Application application;
    private static String appKey;
    private static JSONObject appExtInfo;

    private FeedbackAPI() {
    }

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void openFeedbackActivity() {
        if (application == null) throw new IllegalStateException("FeedbackAPI.init was not called");
        Log.i(TAG, "feedback page requested (app key '" + appKey + "', ext " + appExtInfo + "): no feedback service here");
        Toast.makeText(application, "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
