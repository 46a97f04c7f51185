// Stand-in for Huawei HMS Push Kit's com.huawei.hms.push.RemoteMessage: a data message the push
// service delivered (its payload, a JSON text).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
