/*
 * Base class for locally published streams. BaseStream stores the constructor arguments,
 * subclasses implement prepare, and the URI is set from a MediaResourceInfo or cleared.
 * parseStreams turns one user's JSON array of resource entries into stream objects. It picks a
 * video or audio stream by media type, copies the uri, tag and state onto it, and skips entries of
 * application type.
 */
package cn.rongcloud.rtc.live;

import android.text.TextUtils;

import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOutputStream extends BaseStream implements RCRTCOutputStream {
    public BaseOutputStream(String tag, RCRTCMediaType type, String streamId) {
        super(tag, type, streamId);
    }

    public abstract void prepare();

    /**
     * Only the URI is taken from info; the tag, stream id and resource state stay as they were.
     */
    public void setResourceInfo(MediaResourceInfo info) {
        setUri(info.getUri());
    }

    public void clearUri() {
        setUri(null);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * A null or empty string gives an empty list. A JSONException at any entry stops the loop, but
     * streams built from earlier entries are still returned.
     */
    public static List<BaseOutputStream> parseStreams(String uid, String streamInfo) {
        ArrayList streams = new ArrayList<>();
        if (!TextUtils.isEmpty(streamInfo)) {
            try {
                JSONArray array = new JSONArray(streamInfo);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    // The value is discarded; the call only makes an entry without msid throw
                    // JSONException and end parsing.
                    object.getString("msid");
                    int mediaType = object.getInt("mediaType");
                    String uri = object.getString("uri");
                    // Default tag used when the entry has no tag key.
                    String tag = "RongCloudRTC";
                    if (object.has("tag")) {
                        tag = object.getString("tag");
                    }
                    RCRTCResourceState state = RCRTCResourceState.valueOf(object.getInt("state"));
                    RCRTCMediaType type = RCRTCMediaType.getMediaType(mediaType);
                    if (type != RCRTCMediaType.APPLICATION) {
                        BaseStream stream;
                        if (type == RCRTCMediaType.VIDEO) {
                            stream = new VideoOutputStream(tag, uid);
                        } else {
                            stream = new AudioStream(tag, uid);
                        }
                        stream.setUri(uri);
                        stream.setResourceState(state);
                        streams.add(stream);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return streams;
    }
}
