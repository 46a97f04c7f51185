// Stand-in for Huawei HMS Push Kit's com.huawei.hms.aaid.HmsInstanceId (not served), a plain stand-in
// of HMS Core: the push token of this install for the app id (one per install and app id).
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        SharedPreferences prefs = context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE);
        String token = prefs.getString(appId + scope, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(appId + scope, token).apply();
        }
        return token;
    }
}
