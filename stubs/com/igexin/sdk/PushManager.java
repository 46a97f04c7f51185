// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (not served), a plain stand-in of the
// push service: once initialised and given the app's service, it hands that service a client id (one
// per install); tags, alias and feedback are kept locally. deliver() is the push server sending a
// pass-through message (tests call it).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.service = service;
        if (this.context != null) {
            this.context.startService(new Intent(this.context, service)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(this.context)));
        }
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        StringBuilder names = new StringBuilder();
        for (Tag tag : tags) names.append(tag.getName()).append(',');
        context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE).edit().putString("tags", names.toString()).apply();
        return 0;
    }

    public boolean bindAlias(Context context, String alias) {
        context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }

    /** The push server sends a pass-through message to this device (only for a running, registered app). */
    public void deliver(String taskId, String messageId, byte[] payload) {
        if (context == null || service == null) return;
        context.startService(new Intent(context, service).putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }
}
