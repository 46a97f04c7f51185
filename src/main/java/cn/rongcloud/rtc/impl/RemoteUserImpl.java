/*
 * Models a remote participant as a list of input streams, built either one stream at a time or
 * from a JSON array via fromJson. Streams can be looked up by tag and media type, removed by
 * stream id and type, or all released on reset. Switching between normal and tiny video is
 * delegated to RTCEngine for the video stream carrying the fixed tag. Mutating methods run the
 * engine's checkThread, and readers get a copy of the list.
 */
package cn.rongcloud.rtc.impl;

import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.live.AudioInputStream;
import cn.rongcloud.rtc.live.InputStreamImpl;
import cn.rongcloud.rtc.live.RemoteVideoStream;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteUserImpl extends UserBase implements RCRTCRemoteUser {
    private List<RCRTCInputStream> streams = new ArrayList<>();

    public RemoteUserImpl(String userId, String extra) {
        super(userId, extra);
    }

    /**
     * Appends without any duplicate check and always returns true.
     */
    public boolean addStream(RCRTCInputStream inputStream) {
        // streams without a tag mark the user in the engine's legacy user map
        if (TextUtils.isEmpty(inputStream.getTag())){
            RTCEngine.getEngine().legacyUsers.put(getUserId(),"");
            FinLog.d("RCRemoteUserImpl","2.0 version's user :: "+ getUserId());
        }
        // The thread check runs after the legacy-map write, so that write happens before the
        // check.
        RTCEngine.getEngine().checkThread();
        streams.add(inputStream);
        return true;

    }

    public void reset() {
        RTCEngine.getEngine().checkThread();

        releaseStreams();
    }

    @Override
    public boolean containsStream(RCRTCInputStream inputStream) {
        // Compares with equals via List.contains, not the id or tag-and-type rules LocalUserImpl
        // uses.
        return getStreams().contains(inputStream);
    }

    @Override
    public RCRTCInputStream getStream(String tag, RCRTCMediaType mediaType) {
        for (RCRTCInputStream stream : getStreams()) {
            // Returns the first stream whose tag and media type both match, or null if none do.
            // TextUtils.equals lets a null tag match a null tag.
            if (TextUtils.equals(stream.getTag(),tag) && ((InputStreamImpl) stream).getMediaType() == mediaType) {
                return stream;
            }
        }
        return null;
    }

    /**
     * 获取用户音视频流
     *
     * @return 音视频流
     */
    @Override
    public List<RCRTCInputStream> getStreams() {
        return new ArrayList<>(streams);
    }

    @Override
    public void switchToNormalStream(IRCRTCResultCallback callback) {
        switchStream(false, callback);
    }

    @Override
    public void switchToTinyStream(IRCRTCResultCallback callback) {
        switchStream(true, callback);
    }

    public void removeStream(String uri, RCRTCMediaType mediaType) {
        RTCEngine.getEngine().checkThread();
        InputStreamImpl removeStream = null;
        Iterator<RCRTCInputStream> it = streams.iterator();
        while (it.hasNext()) {
            InputStreamImpl stream = (InputStreamImpl) it.next();
            // The uri argument is compared with the stream id. Only the first stream with that id
            // and media type is released and removed; if none match, nothing changes.
            if (TextUtils.equals(uri, stream.getStreamId()) && mediaType == stream.getMediaType()) {
                removeStream = stream;
                removeStream.release();
                it.remove();
                return;
            }
        }
    }

    public void releaseStreams() {
        RTCEngine.getEngine().checkThread();
        for (RCRTCInputStream stream : streams) {
            ((InputStreamImpl) stream).release();
        }
        streams.clear();
    }

    /**
     * isDownGrade true selects the tiny stream and false the normal one. If the user has no video
     * stream with the fixed tag, null is passed to the engine.
     */
    private void switchStream(final boolean isDownGrade, IRCRTCResultCallback callback) {
        final RCRTCInputStream inputStream = getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        RTCEngine.getEngine().switchStream(isDownGrade, inputStream, callback);
    }

    /**
     * Expects an array of objects with msid, mediaType, uri and state, plus an optional tag that
     * defaults to "". Application-type entries are skipped, video entries become RemoteVideoStream
     * and all others AudioInputStream. A JSONException stops parsing at the faulty entry, keeps
     * the streams already added, and still returns the user. An empty or null json yields a user
     * with no streams.
     */
    public static RemoteUserImpl fromJson(String userId, String json) {
        RemoteUserImpl remoteUser = new RemoteUserImpl(userId, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray streams = new JSONArray(json);
                for (int i = 0; i < streams.length(); i++) {
                    JSONObject stream = (JSONObject) streams.get(i);
                    String id = stream.getString("msid");
                    int mediaType = stream.getInt("mediaType");
                    String tinyUri = stream.getString("uri");
                    // An entry without a tag keeps "", so addStream records this user in the
                    // engine's legacy map.
                    String tag = "";
                    if (stream.has("tag")){
                        tag = stream.getString("tag");
                    }

                    RCRTCResourceState state = RCRTCResourceState.valueOf(stream.getInt("state"));
                    RCRTCMediaType type = RCRTCMediaType.getMediaType(mediaType);

                    if (type != RCRTCMediaType.APPLICATION) {
                        InputStreamImpl inputStreamImpl;
                        if (type == RCRTCMediaType.VIDEO) {
                            inputStreamImpl = new RemoteVideoStream(userId, tag, id, tinyUri);
                        } else {
                            inputStreamImpl = new AudioInputStream(userId, tag, id, tinyUri);
                        }
                        inputStreamImpl.setResourceState(state);
                        remoteUser.addStream(inputStreamImpl);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return remoteUser;
    }
}
