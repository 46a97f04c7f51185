// Stand-in for the Tencent QQ SDK's com.tencent.tauth.Tencent (not served), a plain stand-in of the QQ
// app: a share is handed to the QQ app as a text share (title, summary, link); the listener hears
// whether the QQ app took it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (value != null && !value.isEmpty()) text.append(text.length() == 0 ? "" : "\n").append(value);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
                .putExtra(Intent.EXTRA_TEXT, text.toString()).putExtra("appId", appId);
        try {
            activity.startActivity(intent);
            listener.onComplete(params);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ is not installed", e.getMessage()));
        }
    }
}
