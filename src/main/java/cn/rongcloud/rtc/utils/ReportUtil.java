/*
 * Every public method funnels into log, which builds one line from side/kind, the tag's lowercase
 * name and key=value pairs, and writes it at info level under the tag RCRTCReport. The side is app
 * or lib, and the kind is task, res, status or error, with some error variants marked by a level
 * or an exclamation mark.
 */
package cn.rongcloud.rtc.utils;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.List;

/**
 * The SDK's event report: app calls (app*) and library steps (lib*) as tasks, results, states and
 * errors, each with "key|key" names and their values, written to the log.
 */
public class ReportUtil {
    public enum TAG {
        ADDPUBLISHSTREAMURL, CHANGEAUDIOSCENARIO, CREATEANSWER, CREATEOFFER, KICKEDFROMSERVER,
        MUTEALLREMOTEAUDIO, ONICECONNECTIONCHANGE, ONREMOTEUSERJOINED, ONREMOTEUSERLEFT,
        ONREMOTEUSERMODIFYRESOURCE, ONREMOTEUSEROFFLINE, ONREMOVEREMOTESTREAM, PUBSUBQUEUECANCEL,
        PUBSUBQUEUEOFFER, PUBSUBQUEUEPOLL, REMOVEPUBLISHSTREAMURL, RESETICE, RTCAUDIOCONFIG,
        SETLOCALSDP, SETMICROPHONEDISABLE, SETMIXCONFIG, SETREMOTERENDERVIEW, SETREMOTESDP,
        STARTCAPTURE, STOPCAPTURE, SWITCHCAMERA, REMOTEUSERRESOURCE;

        /**
         * For example, SETLOCALSDP gives setlocalsdp.
         */
        public String getTag() {
            return name().toLowerCase();
        }
    }

    public static void appTask(TAG tag, String keys, Object... values) {
        log("app", "task", tag, keys, values);
    }

    public static void appRes(TAG tag, String keys, Object... values) {
        log("app", "res", tag, keys, values);
    }

    public static void appStatus(TAG tag, String keys, Object... values) {
        log("app", "status", tag, keys, values);
    }

    public static void appError(TAG tag, RTCErrorCode code) {
        // Uses the error code's value and reason as the code and desc values.
        log("app", "error", tag, "code|desc", code.getValue(), code.getReason());
    }

    public static void appError(TAG tag, String keys, Object... values) {
        log("app", "error", tag, keys, values);
    }

    /** An error of an app call made from a given level of the API. */
    public static void appError(TAG tag, int level, String keys, Object... values) {
        // A level of 2 gives the kind error@2.
        log("app", "error@" + level, tag, keys, values);
    }

    public static void libTask(TAG tag, String keys, Object... values) {
        log("lib", "task", tag, keys, values);
    }

    public static void libRes(TAG tag, String keys, Object... values) {
        log("lib", "res", tag, keys, values);
    }

    public static void libStatus(TAG tag, String keys, Object... values) {
        log("lib", "status", tag, keys, values);
    }

    public static void libError(TAG tag, String keys, Object... values) {
        log("lib", "error", tag, keys, values);
    }

    /** An error that may be reported at once (now) rather than with the next batch. */
    public static void libError(TAG tag, boolean now, String keys, Object... values) {
        // now only changes the kind to error!; otherwise this matches libError without the flag.
        log("lib", now ? "error!" : "error", tag, keys, values);
    }

    public static void reportRemoteUserResource(boolean publish, String roomId, String userId,
                                                List<RCRTCInputStream> streams) {
        StringBuilder list = new StringBuilder();
        for (RCRTCInputStream stream : streams) {
            // Each stream becomes streamId/mediaType; entries are joined by spaces, and the
            // trailing space is trimmed.
            list.append(stream.getStreamId()).append('/').append(stream.getMediaType()).append(' ');
        }
        libStatus(TAG.REMOTEUSERRESOURCE, "publish|roomId|uid|streams", publish, roomId, userId, list.toString().trim());
    }

    private static void log(String side, String kind, TAG tag, String keys, Object... values) {
        // A null key string gives no names; otherwise the keys are split on the pipe character.
        String[] names = keys == null ? new String[0] : keys.split("\\|");
        StringBuilder line = new StringBuilder(side).append('/').append(kind).append(' ').append(tag.getTag());
        // Pairs run to the longer of names and values: extra values are named ?, and extra names
        // get an empty value, so keys a|b with the value 1 log a=1 b=.
        int count = Math.max(names.length, values == null ? 0 : values.length);
        for (int i = 0; i < count; i++) {
            line.append(' ').append(i < names.length ? names[i] : "?").append('=')
                    .append(values != null && i < values.length ? values[i] : "");
        }
        // For example, appTask(TAG.SETLOCALSDP, "sdp", x) logs app/task setlocalsdp sdp=x.
        FinLog.i("RCRTCReport", line.toString());
    }
}
