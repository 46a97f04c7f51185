// Stand-in for OkGo 3's com.lzy.okgo.utils.HttpUtils (not served): runs a task on the main thread.
package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;

public class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
