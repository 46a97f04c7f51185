// Stand-in for RongCloud IMLib's io.rong.imlib.IMLibRTCClient: the RTC room side of the IM
// connection of the current user (join and quit, the user's state data, room and user attributes,
// room messages and pings, server host lookup), talking to the RTC server stand-in in this
// process. Callbacks run on the calling thread; room messages on the sender's.
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import rtcserver.RtcServer;

import java.net.InetAddress;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMLibRTCClient {
    /** Receives the messages of joined RTC rooms. */
    public interface RTCMessageListener {
        void onReceived(Message message);
    }

    /** What joining tells: the room session, the media server and the other members' state data. */
    public static class RoomInfo {
        public final String sessionId;
        public final String token;
        public final String mediaServer;
        public final boolean answerMode;
        public final Map<String, Map<String, String>> users;

        RoomInfo(RtcServer.JoinResult result) {
            sessionId = result.sessionId;
            token = result.token;
            mediaServer = result.mediaServer;
            answerMode = result.answerMode;
            users = result.users;
        }
    }

    private static final IMLibRTCClient INSTANCE = new IMLibRTCClient();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private volatile RTCMessageListener listener;

    public static IMLibRTCClient getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        types.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public void setRTCMessageListener(RTCMessageListener listener) {
        this.listener = listener;
    }

    public void joinRTCRoom(String roomId, int roomType, RongIMClient.ResultCallback<RoomInfo> callback) {
        String userId = getCurrentUserId();
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        callback.onSuccess(new RoomInfo(RtcServer.get().join(roomId, roomType, userId, this::deliver)));
    }

    public void quitRTCRoom(String roomId, RongIMClient.ResultCallback<Boolean> callback) {
        result(RtcServer.get().leave(roomId, getCurrentUserId()), callback);
    }

    public void sendRTCPing(String roomId, RongIMClient.ResultCallback<Boolean> callback) {
        result(RtcServer.get().isMember(roomId, getCurrentUserId()), callback);
    }

    /** Sets the user's state data and announces it with the given messages (object name -> content). */
    public void setRTCUserData(String roomId, Map<String, String> data, String objectName,
                               Map<String, String> messages, RongIMClient.ResultCallback<Boolean> callback) {
        result(RtcServer.get().setUserData(roomId, getCurrentUserId(), data, objectName, messages), callback);
    }

    /** The room's attributes (userId null) or the user's; all of them when keys is empty. */
    public void getRTCAttributes(String roomId, String userId, List<String> keys,
                                 RongIMClient.ResultCallback<Map<String, String>> callback) {
        if (!RtcServer.get().isMember(roomId, getCurrentUserId())) {
            callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
            return;
        }
        callback.onSuccess(RtcServer.get().getAttributes(roomId, userId, keys));
    }

    /** Sets an attribute and, when a message is given, sends it to the room. */
    public void setRTCAttribute(String roomId, String userId, String key, String value, MessageContent message,
                                RongIMClient.ResultCallback<Boolean> callback) {
        if (!RtcServer.get().isMember(roomId, getCurrentUserId())) {
            callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
            return;
        }
        RtcServer.get().setAttribute(roomId, userId, key, value);
        notifyRoom(roomId, message);
        callback.onSuccess(true);
    }

    public void deleteRTCAttributes(String roomId, String userId, List<String> keys, MessageContent message,
                                    RongIMClient.ResultCallback<Boolean> callback) {
        if (!RtcServer.get().isMember(roomId, getCurrentUserId())) {
            callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
            return;
        }
        RtcServer.get().deleteAttributes(roomId, userId, keys);
        notifyRoom(roomId, message);
        callback.onSuccess(true);
    }

    public void sendRTCMessage(String roomId, MessageContent content, IRongCallback.ISendMessageCallback callback) {
        Message message = message(roomId, getCurrentUserId(), content);
        if (callback != null) {
            callback.onAttached(message);
        }
        String uid = RtcServer.get().sendMessage(roomId, getCurrentUserId(), message.getObjectName(), content.encode());
        message.setUId(uid);
        if (callback != null) {
            if (uid == null) {
                callback.onError(message, RongIMClient.ErrorCode.RC_MSG_SEND_FAIL);
            } else {
                callback.onSuccess(message);
            }
        }
    }

    /** The server's url once per address its host resolves to, IPv4 first. */
    public void solveServerHosts(String server, RongIMClient.ResultCallback<List<String>> callback) {
        Uri uri = Uri.parse(server);
        try {
            List<InetAddress> addresses = new ArrayList<>(Arrays.asList(InetAddress.getAllByName(uri.getHost())));
            addresses.sort((a, b) -> Boolean.compare(!(a instanceof Inet4Address), !(b instanceof Inet4Address)));
            List<String> hosts = new ArrayList<>();
            for (InetAddress address : addresses) {
                String host = address instanceof Inet4Address ? address.getHostAddress() : "[" + address.getHostAddress() + "]";
                hosts.add(uri.getScheme() + "://" + host + (uri.getPort() > 0 ? ":" + uri.getPort() : ""));
            }
            callback.onSuccess(hosts);
        } catch (UnknownHostException e) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    private void notifyRoom(String roomId, MessageContent message) {
        if (message != null) {
            RtcServer.get().sendMessage(roomId, getCurrentUserId(), message(roomId, null, message).getObjectName(),
                    message.encode());
        }
    }

    private void deliver(String roomId, String senderId, String objectName, byte[] content, String uid) {
        Class<? extends MessageContent> type;
        synchronized (this) {
            type = types.get(objectName);
        }
        MessageContent decoded;
        try {
            // the RTC types, else the IM client's registered types, else the bytes as they came
            decoded = type != null ? type.getConstructor(byte[].class).newInstance((Object) content)
                    : RongIMClient.getInstance().decode(objectName, content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (decoded == null) {
            decoded = new MessageContent() {
                @Override
                public byte[] encode() {
                    return content;
                }
            };
        }
        Message message = message(roomId, senderId, decoded);
        message.setObjectName(objectName);
        message.setUId(uid);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        RTCMessageListener l = listener;
        if (l != null) {
            l.onReceived(message);
        }
    }

    private static Message message(String roomId, String senderId, MessageContent content) {
        Message message = new Message();
        message.setTargetId(roomId);
        message.setSenderUserId(senderId);
        message.setContent(content);
        message.setSentTime(System.currentTimeMillis());
        return message;
    }

    private static void result(boolean ok, RongIMClient.ResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onSuccess(true);
        } else {
            callback.onError(RongIMClient.ErrorCode.RC_OPERATION_BLOCKED);
        }
    }
}
