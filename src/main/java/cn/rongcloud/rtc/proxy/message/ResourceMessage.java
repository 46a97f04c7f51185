/*
 * Base of the resource messages. The constructor keeps the raw bytes, which encode returns
 * unchanged. It parses the JSON once into a resource list and an ignore flag, which subclasses
 * expose under their own getter names.
 */
package cn.rongcloud.rtc.proxy.message;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A room message about a user's resources: {"uris": [resource, ...]} (the list may also come as a
 * JSON string), optionally "ignore": true for a message that receivers skip.
 */
public abstract class ResourceMessage extends MessageContent {
    private final byte[] data;
    private List<MediaResourceInfo> resources = new ArrayList<>();
    private boolean ignore;

    /**
     * Malformed JSON is logged, not thrown. The list stays empty and ignore stays false, since
     * both are set only after the parsing that fails.
     */
    protected ResourceMessage(byte[] data) {
        this.data = data;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            Object uris = json.opt("uris");
            // A missing uris key leaves the list empty.
            if (uris != null) {
                resources = MediaResourceInfo.parse(
                        uris instanceof JSONArray ? (JSONArray) uris : new JSONArray(uris.toString()));
            }
            ignore = json.optBoolean("ignore", false);
        } catch (JSONException e) {
            FinLog.e("ResourceMessage", "bad resource message: " + e.getMessage());
        }
    }

    protected List<MediaResourceInfo> getResources() {
        return resources;
    }

    public boolean isIgnore() {
        return ignore;
    }

    @Override
    public byte[] encode() {
        return data;
    }

    @Override
    public String toString() {
        // Prints the simple class name followed by the list, each resource as its JSON.
        return getClass().getSimpleName() + resources;
    }
}
