// Stand-in for the RongCloud IM server (a plain one in this process): issues user tokens to the
// app's backend, takes the clients' connections, keeps every message of a conversation and hands
// it to the connected recipient, or to the recipient's push binding when it is offline.
package imserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ImServer {
    /** A client connection: receives the messages sent to its user. */
    public interface Connection {
        void deliver(Record record);
    }

    /** A device's push binding: receives messages while the user has no connection. */
    public interface PushSink {
        void push(Record record, String senderName);
    }

    /** One stored message. */
    public static final class Record {
        public final String uid = UUID.randomUUID().toString();
        public final String fromUserId, conversationType, toUserId, objectName, pushContent;
        public final byte[] content;
        public final long time = System.currentTimeMillis();

        Record(String from, String type, String to, String objectName, byte[] content, String pushContent) {
            this.fromUserId = from;
            this.conversationType = type;
            this.toUserId = to;
            this.objectName = objectName;
            this.content = content;
            this.pushContent = pushContent;
        }
    }

    private static final ImServer INSTANCE = new ImServer();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, PushSink> pushes = new HashMap<>();
    private final List<Record> records = new ArrayList<>();

    public static ImServer get() {
        return INSTANCE;
    }

    /** The server API the app backend calls: a token with which the user may connect. */
    public synchronized String getToken(String userId, String name, String portraitUri) {
        String token = UUID.randomUUID().toString().replace("-", "") + "@" + Integer.toHexString(userId.hashCode());
        tokens.put(token, userId);
        names.put(userId, name);
        return token;
    }

    /** Connects a client; the user of the token, or null when the token is unknown. */
    public synchronized String login(String token, Connection connection) {
        String userId = token == null ? null : tokens.get(token);
        if (userId != null) connections.put(userId, connection);
        return userId;
    }

    /** Drops the user's connection (the client disconnects or its network goes away). */
    public synchronized void logout(String userId) {
        connections.remove(userId);
    }

    public synchronized void bindPush(String userId, PushSink sink) {
        pushes.put(userId, sink);
    }

    /** Stores a message and hands it to the recipient's connection, or push when it has none. */
    public Record send(String from, String conversationType, String to, String objectName, byte[] content, String pushContent) {
        Record record = new Record(from, conversationType, to, objectName, content, pushContent);
        Connection connection;
        PushSink sink;
        String senderName;
        synchronized (this) {
            records.add(record);
            connection = connections.get(to);
            sink = pushes.get(to);
            senderName = names.get(from);
        }
        if (connection != null) {
            connection.deliver(record);
        } else if (sink != null && pushContent != null) {
            sink.push(record, senderName);
        }
        return record;
    }

    /** The messages between two users, oldest first. */
    public synchronized List<Record> history(String userA, String userB) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if ((r.fromUserId.equals(userA) && r.toUserId.equals(userB)) || (r.fromUserId.equals(userB) && r.toUserId.equals(userA))) {
                list.add(r);
            }
        }
        return list;
    }

    /** Forgets users, connections and messages (a fresh server for each test). */
    public synchronized void reset() {
        tokens.clear();
        names.clear();
        connections.clear();
        pushes.clear();
        records.clear();
    }
}
