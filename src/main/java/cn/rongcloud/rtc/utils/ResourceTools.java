package cn.rongcloud.rtc.utils;

import android.text.TextUtils;

import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.model.RTCStatusDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The resource lists a publish leaves to announce. */
public class ResourceTools {

    /** Resources to withdraw (no local stream any more) and to announce again (their uri changed). */
    public static class RepublishInfo {
        private final List<MediaResourceInfo> needUnpublist;
        private final List<MediaResourceInfo> repubList;

        RepublishInfo(List<MediaResourceInfo> needUnpublist, List<MediaResourceInfo> repubList) {
            this.needUnpublist = needUnpublist;
            this.repubList = repubList;
        }

        public List<MediaResourceInfo> getNeedUnpublist() {
            return needUnpublist;
        }

        public List<MediaResourceInfo> getRepubList() {
            return repubList;
        }

        public String getUnpub_JSON() {
            return getURIS(needUnpublist, true, "");
        }
    }

    /**
     * Compares the resources the media server now holds with the local streams: a resource without
     * a stream of its tag and type is to be withdrawn; one whose stream was announced under another
     * uri is to be announced again. Null when there is neither.
     */
    public static RepublishInfo getUnpubJSON(List<MediaResourceInfo> infos, List<? extends RTCStream> streams) {
        List<MediaResourceInfo> unpub = new ArrayList<>();
        List<MediaResourceInfo> repub = new ArrayList<>();
        for (MediaResourceInfo info : infos) {
            RTCStream match = null;
            for (RTCStream stream : streams) {
                if (stream.getMediaType() == info.getType() && TextUtils.equals(stream.getTag(), info.getTag())) {
                    match = stream;
                    break;
                }
            }
            if (match == null) {
                unpub.add(info);
            } else if (!TextUtils.isEmpty(match.getUri()) && !match.getUri().equals(info.getUri())) {
                repub.add(info);
            }
        }
        return unpub.isEmpty() && repub.isEmpty() ? null : new RepublishInfo(unpub, repub);
    }

    public static RTCStatusDate getStatusDate(String key, String value) {
        return new RTCStatusDate(key, value);
    }

    /** The resources as message content: {"uris": [...]} with an extra word when given, or the bare array. */
    public static String getURIS(List<MediaResourceInfo> infos, boolean asObject, String extra) {
        JSONArray array = new JSONArray();
        for (MediaResourceInfo info : infos) {
            array.put(info.getJsonObject());
        }
        if (!asObject) {
            return array.toString();
        }
        try {
            JSONObject json = new JSONObject().put("uris", array);
            if (!TextUtils.isEmpty(extra)) {
                json.put("extra", extra);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
