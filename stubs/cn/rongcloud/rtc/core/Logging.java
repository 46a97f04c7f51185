// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Native tracing switch, written to the android log here.
package cn.rongcloud.rtc.core;

import android.util.Log;

import java.util.EnumSet;

public class Logging {
    public enum TraceLevel {
        TRACE_NONE, TRACE_DEFAULT, TRACE_ALL
    }

    public static void enableTracing(String path, EnumSet<TraceLevel> levels) {
        Log.d("Logging", "tracing " + levels + " to " + path);
    }
}
