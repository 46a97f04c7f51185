/*
 * Holds one resource and converts it both ways. It can be built from a local RTCStream or from one
 * JSON object of a room's resource list, and getJsonObject turns it back into JSON, which toString
 * also prints. Only the state can change after construction.
 */
package cn.rongcloud.rtc.proxy.message.messagebeans;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.connection.RTCStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One published resource as the room sees it: stream id (msid), media type, tag, the uri that
 * subscribers ask the media server for, and its state. JSON keys: msid, mediaType, tag, uri, state.
 */
public class MediaResourceInfo {
    private final String streamId;
    private final RCRTCMediaType type;
    private final String tag;
    private final String uri;
    /**
     * The only mutable field, changed through setRCRTCResourceState.
     */
    private RCRTCResourceState state;

    /**
     * Copies the stream's values at this moment; later changes to the stream are not seen here.
     */
    public MediaResourceInfo(RTCStream stream) {
        this(stream.getStreamId(), stream.getMediaType(), stream.getTag(), stream.getUri(), stream.getResourceState());
    }

    public MediaResourceInfo(String streamId, RCRTCMediaType type, String tag, String uri, RCRTCResourceState state) {
        this.streamId = streamId;
        this.type = type;
        this.tag = tag;
        this.uri = uri;
        this.state = state;
    }

    /**
     * msid and mediaType are required and throw JSONException when missing. tag and uri default to
     * the empty string, and state defaults to valueOf(1).
     */
    public MediaResourceInfo(JSONObject json) throws JSONException {
        this(json.getString("msid"), RCRTCMediaType.getMediaType(json.getInt("mediaType")), json.optString("tag", ""),
                json.optString("uri", ""), RCRTCResourceState.valueOf(json.optInt("state", 1)));
    }

    /**
     * One bad entry throws for the whole array, so callers get either every resource or an
     * exception.
     */
    public static List<MediaResourceInfo> parse(JSONArray array) throws JSONException {
        List<MediaResourceInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new MediaResourceInfo(array.getJSONObject(i)));
        }
        return list;
    }

    public String getStreamId() {
        return streamId;
    }

    public RCRTCMediaType getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getUri() {
        return uri;
    }

    public RCRTCResourceState getRCRTCResourceState() {
        return state;
    }

    public void setRCRTCResourceState(RCRTCResourceState state) {
        this.state = state;
    }

    /**
     * A null uri is written as the empty string. JSONException is rethrown unchecked, so callers
     * need no catch.
     */
    public JSONObject getJsonObject() {
        try {
            return new JSONObject().put("msid", streamId).put("mediaType", type.getValue()).put("tag", tag)
                    .put("uri", uri == null ? "" : uri).put("state", state.getValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getJsonObject().toString();
    }
}
