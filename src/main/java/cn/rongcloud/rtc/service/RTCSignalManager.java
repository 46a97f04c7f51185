/*
 * Wraps two channels: blocking HTTP posts of JSON to the media server, and the IM client's room
 * user data used to announce resources. Bodies are built by request, and replies are read by
 * description. publishRoom and joinRoom post under the URL given to setMediaServer, so that must
 * be set first, while publishStream posts to the live URL's host. The blocking HTTP calls return
 * IO and JSON errors as an HTTP-error result instead of throwing. postAsync is the non-blocking
 * call and answers on OkHttp's thread.
 */
package cn.rongcloud.rtc.service;

import android.net.Uri;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.DataResult;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.connection.RTCVideoStream;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCStatusDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signalling: the SDP exchanges with the media server (JSON over HTTP) and the user's resources in
 * the room, announced over the IM connection. The blocking calls run on the connection's task queue.
 */
public class RTCSignalManager {
    private static final RTCSignalManager INSTANCE = new RTCSignalManager();
    /**
     * Content type of every posted body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One OkHttp client shared by all calls, blocking and asynchronous.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Base URL that /exchange and /join are appended to. It is volatile, so a value set on one
     * thread is seen by the thread that signals.
     */
    private volatile String mediaServer;

    public static RTCSignalManager getInstance() {
        return INSTANCE;
    }

    public void setMediaServer(String url) {
        this.mediaServer = url;
    }

    /** Stores the user's state data in the room and announces it (object name of the state message, then the messages). */
    public DataResult setUserResource(String roomId, RTCStatusDate[] data, String objectName, RTCStatusDate[] messages) {
        // The result starts as a signal error, and only onSuccess clears it, while onError just
        // logs. The returned result shows success only if onSuccess has run before getResult is
        // called.
        final DataResult.DataResultInternal<Object> result = DataResult.create(RTCErrorCode.RongRTCCodeSignalError);
        IMLibRTCClient.getInstance().setRTCUserData(roomId, map(data), objectName, map(messages),
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        result.errorCode = null;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        FinLog.e("RTCSignalManager", "setUserResource failed: " + errorCode);
                    }
                });
        return result.getResult();
    }

    /**
     * Sends the offer with the published and the subscribed streams; the result holds the answer,
     * the media server's resources of the published streams and its whole reply.
     */
    public DataResult<Object[]> publishRoom(String roomId, SessionDescription offer, String userId,
                                            List<? extends RTCStream> publishStreams,
                                            List<? extends RTCStream> subscribeStreams, RCRTCRoomType type) {
        try {
            // The body holds roomId, userId, roomType, publishList, subscribeList and the offer's
            // sdp. The reply must hold a resources array and an sdp.
            JSONObject reply = post(mediaServer + "/exchange",
                    request(roomId, userId, type, publishStreams, subscribeStreams).put("sdp", offer.description));
            List<MediaResourceInfo> resources = MediaResourceInfo.parse(reply.getJSONArray("resources"));
            // Callers read the array by position: [0] the SessionDescription, [1] the list of
            // MediaResourceInfo, [2] the reply JSON.
            return DataResult.<Object[]>create(new Object[] {description(reply), resources, reply}).getResult();
        } catch (IOException | JSONException e) {
            FinLog.e("RTCSignalManager", "publishRoom failed: " + e.getMessage());
            return DataResult.<Object[]>create(RTCErrorCode.RongRTCCodeHttpError).getResult();
        }
    }

    /** Asks the media server to offer the subscribed streams itself; the result is its offer. */
    public DataResult<SessionDescription> joinRoom(String roomId, RCRTCRoomType type, String userId,
                                                   List<? extends RTCStream> subscribeStreams,
                                                   List<? extends RTCStream> publishStreams) {
        try {
            // In this signature the subscribe streams come before the publish streams, unlike
            // publishRoom, while request still takes the publish streams first.
            return DataResult.create(description(post(mediaServer + "/join",
                    request(roomId, userId, type, publishStreams, subscribeStreams)))).getResult();
        } catch (IOException | JSONException e) {
            FinLog.e("RTCSignalManager", "joinRoom failed: " + e.getMessage());
            return DataResult.<SessionDescription>create(RTCErrorCode.RongRTCCodeHttpError).getResult();
        }
    }

    /** Announces these streams as all the user publishes in the room. */
    public DataResult joinRoomWithStreams(String roomId, RCRTCRoomType type, String userId, List<? extends RTCStream> streams) {
        // Each stream is announced with its current values. The empty message array makes map
        // return an empty map.
        List<MediaResourceInfo> infos = new ArrayList<>();
        for (RTCStream stream : streams) {
            infos.add(new MediaResourceInfo(stream));
        }
        return setUserResource(roomId, new RTCStatusDate[] {ResourceTools.getStatusDate("uris", ResourceTools.getURIS(infos, false, ""))},
                "RCRTC:TotalContentResources", new RTCStatusDate[0]);
    }

    /** An audience's offer for a live stream; the result is the media server's answer. */
    public DataResult<SessionDescription> publishStream(SessionDescription offer, String liveUrl, RCRTCAVStreamType type) {
        // The path and query of the live URL are dropped, and /live/subscribe is appended to its
        // scheme and authority. The full live URL travels in the body.
        Uri uri = Uri.parse(liveUrl);
        try {
            JSONObject body = new JSONObject().put("liveUrl", liveUrl).put("type", type.getValue()).put("sdp", offer.description);
            return DataResult.create(description(post(uri.getScheme() + "://" + uri.getAuthority() + "/live/subscribe", body)))
                    .getResult();
        } catch (IOException | JSONException e) {
            FinLog.e("RTCSignalManager", "subscribe live failed: " + e.getMessage());
            return DataResult.<SessionDescription>create(RTCErrorCode.RongRTCCodeHttpError).getResult();
        }
    }

    /** Posts a JSON body; the reply text goes to the callback, on OkHttp's thread. */
    public void postAsync(String url, String body, IRCRTCResultDataCallback<String> callback) {
        Request request;
        try {
            // An unusable URL makes OkHttp's builder throw IllegalArgumentException. The failure
            // is then reported at once, on the caller's thread.
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        } catch (IllegalArgumentException e) {
            callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so a read failure is reported as an
                // HTTP error even for a success status.
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                    return;
                }
                // A non-2xx reply fails with the HTTP error, and its body text is dropped.
                if (response.isSuccessful()) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                }
            }
        });
    }

    /**
     * Blocks the calling thread, and try-with-resources closes the response. A non-2xx status
     * becomes an IOException carrying the code and body; the callers above turn that into an
     * HTTP-error result. The body must be a JSON object.
     */
    private JSONObject post(String url, JSONObject body) throws IOException, JSONException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + text);
            }
            return new JSONObject(text);
        }
    }

    /**
     * Publish entries are full MediaResourceInfo JSON. Subscribe entries hold only uri and tiny,
     * and tiny is true just for an RTCVideoStream whose type is TINY.
     */
    private static JSONObject request(String roomId, String userId, RCRTCRoomType type,
                                      List<? extends RTCStream> publish, List<? extends RTCStream> subscribe)
            throws JSONException {
        JSONArray publishList = new JSONArray();
        for (RTCStream stream : publish) {
            publishList.put(new MediaResourceInfo(stream).getJsonObject());
        }
        JSONArray subscribeList = new JSONArray();
        for (RTCStream stream : subscribe) {
            subscribeList.put(new JSONObject().put("uri", stream.getUri()).put("tiny",
                    stream instanceof RTCVideoStream && ((RTCVideoStream) stream).getStreamType() == RCRTCStreamType.TINY));
        }
        return new JSONObject().put("roomId", roomId).put("userId", userId).put("roomType", type.getValue())
                .put("publishList", publishList).put("subscribeList", subscribeList);
    }

    /**
     * Any type other than offer, including none, is read as an answer. A missing sdp throws
     * JSONException.
     */
    private static SessionDescription description(JSONObject reply) throws JSONException {
        SessionDescription.Type type = "offer".equals(reply.optString("type"))
                ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER;
        return new SessionDescription(type, reply.getString("sdp"));
    }

    /**
     * Null gives an empty map. The array's order is kept, and a repeated key keeps its last value.
     */
    private static Map<String, String> map(RTCStatusDate[] dates) {
        Map<String, String> map = new LinkedHashMap<>();
        if (dates != null) {
            for (RTCStatusDate date : dates) {
                map.put(date.getKey(), date.getValue());
            }
        }
        return map;
    }
}
