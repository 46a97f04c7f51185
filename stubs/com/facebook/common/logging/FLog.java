// Stand-in for Fresco's com.facebook.common.logging.FLog (bundled with React Native): logs through
// android.util.Log.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
