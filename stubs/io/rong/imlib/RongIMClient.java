// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient: the client engine. It connects to the
// IM server stand-in (imserver.ImServer) with a token, keeps the local message store of each
// conversation, sends and inserts messages, decodes received ones by their registered types and
// hands them on, all callbacks on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import imserver.ImServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    public enum ErrorCode { RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL, RC_OPERATION_BLOCKED, PARAMETER_ERROR, UNKNOWN }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT, RC_CONN_USER_BLOCKED, UNKNOWN }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    /**
     * This interface declares no callback here, so status changes can only be read through
     * getCurrentConnectionStatus. The SDK's listener is told of each change through onChanged.
     */
    public interface ConnectionStatusListener {
        enum ConnectionStatus { UNCONNECTED, CONNECTING, CONNECTED, TOKEN_INCORRECT, NETWORK_UNAVAILABLE }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Watches the local store (the kit's screens). */
    public interface StoreListener {
        void onAdded(Message message);

        void onDeleted(int messageId);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    /**
     * Unlike the SDK, which keeps messages in a local database, this stub keeps them only in this
     * in-memory map, keyed by conversation type name and target id. Nothing is opened, so nothing
     * can fail to open.
     */
    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final List<StoreListener> storeListeners = new ArrayList<>();
    private Context context;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private OnReceiveMessageListener receiveListener;
    private int nextId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Sets the engine up in the app's process; the store lives as long as the process. */
    public void init(Context context) {
        if (this.context != context.getApplicationContext()) {
            types.clear();
            store.clear();
            storeListeners.clear();
            receiveListener = null;
            currentUserId = null;
            status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        }
        this.context = context.getApplicationContext();
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(RichContentMessage.class);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type + " has no MessageTag");
        types.put(tag.value(), type);
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void addStoreListener(StoreListener l) {
        storeListeners.add(l);
    }

    public void removeStoreListener(StoreListener l) {
        storeListeners.remove(l);
    }

    public void connect(final String token, final ConnectCallback callback) {
        status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        main.post(() -> {
            String userId = ImServer.get().login(token, record -> main.post(() -> receive(record)));
            if (userId == null) {
                status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            currentUserId = userId;
            ImServer.get().bindPush(userId, (record, senderName) -> RongPushClient.arrived(context, record, senderName));
            if (callback != null) {
                // This always reports success, whatever happens, because no database is opened
                // here.
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            }
        });
    }

    /** Decodes a message from the server and hands it to the receive listener. */
    private void receive(ImServer.Record record) {
        MessageContent content = decode(record.objectName, record.content);
        if (content == null) content = new UnknownContent(record.content);
        Message m = Message.obtain(record.fromUserId, Conversation.ConversationType.fromName(record.conversationType), content);
        m.setObjectName(record.objectName);
        m.setSenderUserId(record.fromUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setSentTime(record.time);
        m.setReceivedTime(System.currentTimeMillis());
        m.setUId(record.uid);
        // The SDK passes the number of messages still waiting as left, but this stub always passes
        // 0 and ignores the boolean the listener returns. A received message goes into the local
        // store only when no listener is set.
        if (receiveListener != null) receiveListener.onReceived(m, 0);
        else store(m);
    }

    public MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = types.get(objectName);
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of a message of an unregistered type: its bytes as they came. */
    private static final class UnknownContent extends MessageContent {
        private final byte[] data;

        UnknownContent(byte[] data) {
            this.data = data;
        }

        @Override
        public byte[] encode() {
            return data;
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    /** Adds a message to the local store with a new id. */
    public synchronized Message store(Message m) {
        m.setMessageId(nextId++);
        List<Message> list = store.get(key(m.getConversationType(), m.getTargetId()));
        if (list == null) store.put(key(m.getConversationType(), m.getTargetId()), list = new ArrayList<>());
        list.add(m);
        onMain(() -> {
            for (StoreListener l : new ArrayList<>(storeListeners)) l.onAdded(m);
        });
        return m;
    }

    /** Store watchers (the kit's screens) are told on the main thread. */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    /** The stored messages of a conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = store.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Sends through the IM server; the message is stored first, as SENDING. */
    public void sendMessage(final Message m, final String pushContent, final IRongCallback.ISendMediaMessageCallback callback) {
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(currentUserId);
        m.setSentStatus(Message.SentStatus.SENDING);
        m.setSentTime(System.currentTimeMillis());
        store(m);
        if (callback != null) callback.onAttached(m);
        main.post(() -> {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                m.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) callback.onError(m, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            ImServer.Record r = ImServer.get().send(currentUserId, m.getConversationType().getName(), m.getTargetId(),
                    m.getObjectName(), m.getContent().encode(), pushContent);
            m.setUId(r.uid);
            m.setSentTime(r.time);
            m.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                // No upload happens, so progress is reported once at 100 and onCanceled is never
                // called. The SDK reports the upload of media as it goes.
                callback.onProgress(m, 100);
                callback.onSuccess(m);
            }
        });
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, final ResultCallback<Message> callback) {
        final Message m = Message.obtain(targetId, type, content);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(currentUserId);
        m.setSentStatus(sentStatus);
        m.setSentTime(System.currentTimeMillis());
        store(m);
        if (callback != null) main.post(() -> callback.onSuccess(m));
    }

    public void deleteMessages(int[] ids, final ResultCallback<Boolean> callback) {
        for (int id : ids) {
            for (List<Message> list : store.values()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMessageId() == id) list.remove(i--);
                }
            }
            onMain(() -> {
                for (StoreListener l : new ArrayList<>(storeListeners)) l.onDeleted(id);
            });
        }
        if (callback != null) main.post(() -> callback.onSuccess(true));
    }

    /** Conversations of the local store, latest first, with their unread counts. */
    public List<Conversation> getConversations() {
        List<Conversation> result = new ArrayList<>();
        for (List<Message> list : store.values()) {
            if (list.isEmpty()) continue;
            Message latest = list.get(list.size() - 1);
            int unread = 0;
            for (Message m : list) {
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) unread++;
            }
            result.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest, unread));
        }
        result.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    /** The conversations of the given types (all when none is given). */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        main.post(() -> {
            List<Conversation> list = getConversations();
            if (types.length > 0) list.removeIf(c -> !java.util.Arrays.asList(types).contains(c.getConversationType()));
            callback.onSuccess(list);
        });
    }

    /** Messages the server keeps for a conversation that were sent before dateTime (0: all), at most count, oldest first. */
    public List<Message> getRemoteHistory(Conversation.ConversationType type, String targetId, long dateTime, int count) {
        List<Message> result = new ArrayList<>();
        for (ImServer.Record r : ImServer.get().history(currentUserId, targetId)) {
            MessageContent content = decode(r.objectName, r.content);
            if (content == null || (dateTime > 0 && r.time >= dateTime)) continue;
            Message m = Message.obtain(targetId, type, content);
            m.setObjectName(r.objectName);
            m.setSenderUserId(r.fromUserId);
            boolean sent = r.fromUserId.equals(currentUserId);
            m.setMessageDirection(sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            m.setSentStatus(sent ? Message.SentStatus.SENT : Message.SentStatus.READ);
            m.setSentTime(r.time);
            m.setUId(r.uid);
            result.add(m);
        }
        return result.size() > count ? result.subList(result.size() - count, result.size()) : result;
    }
}
