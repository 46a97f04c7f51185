/*
 * Keeps the login token in a static field backed by preferences, and stores a flag string for
 * notifications opened after the app was killed.
 */
package com.landatro.mobilemrb.chat;

import android.content.Context;
import android.text.TextUtils;

import com.zhuxing.baseframe.utils.ContextHolder;

/**
 * 启动的通知处理
 *
 */

public class NotificationHelper {

    private static String token;

    public static String getToken() {
        // A null or empty cached token is read again from preferences on each call, with an empty
        // string as the default.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        token = (String) ConversationStore.getPreference(ContextHolder.getContext(), "TOKEN", "");
        return token;
    }

    public static void setToken(String token) {
        // A null token clears the cache, but putPreference skips null values, so the stored token
        // stays and the next getToken reloads it.
        NotificationHelper.token = token;
        ConversationStore.putPreference(ContextHolder.getContext(), "TOKEN", NotificationHelper.token);
    }

    public static void setNotifyFromAppKilled(Context context, String notifyfromappkilled) {
        ConversationStore.putPreference(context, "notifyfromappkilled", notifyfromappkilled);
    }
}
