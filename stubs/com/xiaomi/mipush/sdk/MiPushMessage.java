// Stand-in for Xiaomi's push SDK com.xiaomi.mipush.sdk.MiPushMessage (not served): a message of the
// push server (its text and extras; topic, alias and account it was sent to).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;

public class MiPushMessage implements Serializable {
    private final String content;
    private final HashMap<String, String> extra;

    MiPushMessage(String content, HashMap<String, String> extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getTopic() {
        return null;
    }

    public String getAlias() {
        return null;
    }

    public String getUserAccount() {
        return null;
    }
}
