// Stand-in for the RongCloud RTC servers, in this process: the IM side of RTC rooms (members and
// their state data, room and user attributes, room messages, presence and kick messages) and the
// media server, which answers SDP exchanges over HTTP on a free loopback port: it keeps each
// user's published tracks under uris, answers with the tracks a subscriber asks for (the small
// layer when asked and published), offers them itself in answer mode, serves live audiences and
// keeps each live room's mix config. Test-only hooks are marked as such.
package rtcserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class RtcServer {
    /** A member's connection: receives the messages of its rooms. */
    public interface Client {
        void deliver(String roomId, String senderId, String objectName, byte[] content, String uid);
    }

    /** What a joining member learns. */
    public static final class JoinResult {
        public final String sessionId;
        public final String token;
        public final String mediaServer;
        public final boolean answerMode;
        /** The other members and their state data. */
        public final Map<String, Map<String, String>> users;

        JoinResult(String sessionId, String token, String mediaServer, boolean answerMode,
                   Map<String, Map<String, String>> users) {
            this.sessionId = sessionId;
            this.token = token;
            this.mediaServer = mediaServer;
            this.answerMode = answerMode;
            this.users = users;
        }
    }

    /** A published track: msid, tag, kind, uri and its normal and small layers. */
    private static final class Resource {
        String msid, tag, kind, uri, trackId, tinyTrackId;
        int state;
    }

    private static final class Room {
        final String sessionId = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString().replace("-", "");
        int type;
        final Map<String, Client> members = new LinkedHashMap<>();
        final Map<String, Map<String, String>> data = new HashMap<>();
        final Map<String, String> attributes = new HashMap<>();
        final Map<String, Map<String, String>> userAttributes = new HashMap<>();
        final Map<String, List<Resource>> resources = new HashMap<>();
        String mixConfig;
    }

    private static final RtcServer INSTANCE = new RtcServer();
    private static final String STATE = "RCRTC:state";
    private final Map<String, Room> rooms = new HashMap<>();
    private HttpServer http;
    private int uriCounter;
    private boolean answerMode;
    private int icePort;

    public static RtcServer get() {
        return INSTANCE;
    }

    /** The media server's base url (it starts on first use). */
    public synchronized String mediaServer() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            http.setExecutor(Executors.newCachedThreadPool());
            http.createContext("/", this::handle);
            http.start();
            icePort = http.getAddress().getPort();
        }
        return "http://localhost:" + http.getAddress().getPort();
    }

    // ---- IM side ----

    public JoinResult join(String roomId, int roomType, String userId, Client client) {
        String base = mediaServer();
        JoinResult result;
        List<Client> others;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null) {
                room = new Room();
                room.type = roomType;
                rooms.put(roomId, room);
            }
            others = new ArrayList<>(room.members.values());
            room.members.put(userId, client);
            Map<String, Map<String, String>> users = new LinkedHashMap<>();
            for (String member : room.members.keySet()) {
                if (!member.equals(userId)) {
                    users.put(member, new HashMap<>(data(room, member)));
                }
            }
            result = new JoinResult(room.sessionId, room.token, base, answerMode, users);
        }
        broadcast(others, roomId, userId, STATE, userState(userId, 0));
        return result;
    }

    public boolean leave(String roomId, String userId) {
        return remove(roomId, userId, 1);
    }

    public synchronized boolean isMember(String roomId, String userId) {
        Room room = rooms.get(roomId);
        return room != null && room.members.containsKey(userId);
    }

    /**
     * Stores the member's state data, then sends each message (object name -> content) to the
     * other members and last a message of objectName with the whole state data.
     */
    public boolean setUserData(String roomId, String userId, Map<String, String> values, String objectName,
                               Map<String, String> messages) {
        List<Client> others;
        String total;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || !room.members.containsKey(userId)) {
                return false;
            }
            data(room, userId).putAll(values);
            others = others(room, userId);
            total = new JSONObject(data(room, userId)).toString();
        }
        for (Map.Entry<String, String> message : messages.entrySet()) {
            broadcast(others, roomId, userId, message.getKey(), message.getValue());
        }
        if (objectName != null) {
            broadcast(others, roomId, userId, objectName, total);
        }
        return true;
    }

    /** Sends a message to the other members; its uid, or null when the sender is not a member. */
    public String sendMessage(String roomId, String userId, String objectName, byte[] content) {
        List<Client> others;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || !room.members.containsKey(userId)) {
                return null;
            }
            others = others(room, userId);
        }
        String uid = UUID.randomUUID().toString();
        for (Client client : others) {
            client.deliver(roomId, userId, objectName, content, uid);
        }
        return uid;
    }

    /** The room's (userId null) or a member's attributes of these keys (all when keys is empty). */
    public synchronized Map<String, String> getAttributes(String roomId, String userId, List<String> keys) {
        Map<String, String> all = attributes(roomId, userId);
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (keys == null || keys.isEmpty() || keys.contains(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public synchronized void setAttribute(String roomId, String userId, String key, String value) {
        attributes(roomId, userId).put(key, value);
    }

    public synchronized void deleteAttributes(String roomId, String userId, List<String> keys) {
        attributes(roomId, userId).keySet().removeAll(keys);
    }

    // ---- test-only hooks ----

    /** Test-only: the server removes a member, telling it (kick) and the others (left). */
    public void kick(String roomId, String userId) {
        Client client;
        synchronized (this) {
            Room room = rooms.get(roomId);
            client = room == null ? null : room.members.get(userId);
        }
        remove(roomId, userId, 1);
        if (client != null) {
            client.deliver(roomId, "__system__", "RCRTC:kick", json("roomId", roomId).getBytes(StandardCharsets.UTF_8),
                    UUID.randomUUID().toString());
        }
    }

    /** Test-only: a member's connection drops. */
    public void offline(String roomId, String userId) {
        remove(roomId, userId, 2);
    }

    /** Test-only: a member publishes audio and video (and the small video layer) under msid = user id; the resources as JSON. */
    public synchronized String publish(String roomId, String userId, String tag, boolean tiny) {
        Room room = rooms.get(roomId);
        List<Resource> list = new ArrayList<>();
        for (String kind : new String[] {"audio", "video"}) {
            Resource r = new Resource();
            r.msid = userId;
            r.tag = tag;
            r.kind = kind;
            r.state = 1;
            r.trackId = userId + "_" + tag + "_" + kind;
            r.tinyTrackId = tiny && kind.equals("video") ? r.trackId + "_tiny" : null;
            r.uri = mediaServer() + "/" + roomId + "/" + userId + "/" + tag + "/" + kind + "/" + (++uriCounter);
            list.add(r);
        }
        room.resources.put(userId, list);
        return resources(list).toString();
    }

    /** Test-only: the media server moves a member's resources: its next exchange gives them new uris. */
    public synchronized void moveResources(String roomId, String userId) {
        for (Resource r : rooms.get(roomId).resources.get(userId)) {
            r.uri = null;
        }
    }

    /** Test-only: the ids of the tracks (normal and small layers) a member sends to the media server. */
    public synchronized List<String> tracks(String roomId, String userId) {
        List<String> ids = new ArrayList<>();
        for (Resource r : rooms.get(roomId).resources.get(userId)) {
            ids.add(r.trackId);
            if (r.tinyTrackId != null) {
                ids.add(r.tinyTrackId);
            }
        }
        return ids;
    }

    /** Test-only: the last mix config posted for a live room. */
    public synchronized String mixConfig(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.mixConfig;
    }

    /** Test-only: whether the media server offers subscriptions itself (the client answers). */
    public synchronized void setAnswerMode(boolean answerMode) {
        this.answerMode = answerMode;
    }

    /** Test-only: answers name a candidate nobody listens on, so ICE fails. */
    public synchronized void failIce() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            icePort = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test-only: forgets all rooms and settings. */
    public synchronized void reset() {
        rooms.clear();
        answerMode = false;
        if (http != null) {
            icePort = http.getAddress().getPort();
        }
    }

    // ---- media server ----

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String reply;
        try {
            String body = read(exchange.getRequestBody());
            JSONObject request = new JSONObject(body);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/exchange")) {
                reply = exchangeSdp(request, false).toString();
            } else if (path.equals("/join")) {
                reply = exchangeSdp(request, true).toString();
            } else if (path.equals("/live/subscribe")) {
                reply = subscribeLive(request);
            } else if (path.startsWith("/live/config/")) {
                synchronized (this) {
                    Room room = rooms.get(path.substring("/live/config/".length()));
                    if (room == null) {
                        throw new IllegalArgumentException("no such live room");
                    }
                    room.mixConfig = body;
                }
                reply = json("code", "0");
            } else {
                code = 404;
                reply = json("error", "not found");
            }
        } catch (JSONException | IllegalArgumentException e) {
            code = 400;
            reply = json("error", String.valueOf(e.getMessage()));
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Publishes the offer's tracks listed in publishList; answers (or offers) the subscribed ones. */
    private synchronized JSONObject exchangeSdp(JSONObject request, boolean offer) throws JSONException {
        String roomId = request.getString("roomId");
        String userId = request.getString("userId");
        Room room = rooms.get(roomId);
        if (room == null || !room.members.containsKey(userId)) {
            throw new IllegalArgumentException("not a member of the room");
        }
        JSONObject reply = new JSONObject();
        if (!offer) {
            List<String[]> sections = sections(request.getString("sdp"));
            List<Resource> old = room.resources.get(userId);
            List<Resource> published = new ArrayList<>();
            JSONArray publishList = request.getJSONArray("publishList");
            for (int i = 0; i < publishList.length(); i++) {
                JSONObject entry = publishList.getJSONObject(i);
                Resource r = new Resource();
                r.msid = entry.getString("msid");
                r.tag = entry.getString("tag");
                r.kind = entry.getInt("mediaType") == 0 ? "audio" : "video";
                r.state = entry.optInt("state", 1);
                for (String[] section : sections) {
                    if (r.kind.equals(section[0]) && r.msid.equals(section[1])) {
                        if (section[3] != null) {
                            r.tinyTrackId = section[2];
                        } else if (r.trackId == null) {
                            r.trackId = section[2];
                        }
                    }
                }
                if (r.trackId == null) {
                    continue;
                }
                for (Resource before : old == null ? new ArrayList<Resource>() : old) {
                    if (before.uri != null && before.kind.equals(r.kind) && before.tag.equals(r.tag)
                            && before.msid.equals(r.msid)) {
                        r.uri = before.uri;
                    }
                }
                if (r.uri == null) {
                    r.uri = mediaServer() + "/" + roomId + "/" + userId + "/" + r.tag + "/" + r.kind + "/" + (++uriCounter);
                }
                published.add(r);
            }
            room.resources.put(userId, published);
            reply.put("resources", resources(published));
            if (room.type != 0) {
                reply.put("liveUrl", mediaServer() + "/live/" + roomId);
                reply.put("configUrl", mediaServer().substring("http://".length()) + "/live/config/" + roomId);
            }
        }
        StringBuilder sdp = header();
        JSONArray subscribeList = request.optJSONArray("subscribeList");
        for (int i = 0; subscribeList != null && i < subscribeList.length(); i++) {
            JSONObject entry = subscribeList.getJSONObject(i);
            for (List<Resource> list : room.resources.values()) {
                for (Resource r : list) {
                    if (entry.getString("uri").equals(r.uri)) {
                        boolean tiny = entry.optBoolean("tiny") && r.tinyTrackId != null;
                        section(sdp, r.kind, r.msid, tiny ? r.tinyTrackId : r.trackId);
                    }
                }
            }
        }
        reply.put("sdp", candidate(sdp));
        reply.put("type", offer ? "offer" : "answer");
        return reply;
    }

    /** An audience answer with the live room's tracks of the asked kinds (0 audio, 1 video, 2 both). */
    private synchronized String subscribeLive(JSONObject request) throws JSONException {
        String liveUrl = request.getString("liveUrl");
        String prefix = mediaServer() + "/live/";
        Room room = liveUrl.startsWith(prefix) ? rooms.get(liveUrl.substring(prefix.length())) : null;
        if (room == null || room.type == 0) {
            throw new IllegalArgumentException("no such live stream");
        }
        int type = request.getInt("type");
        StringBuilder sdp = header();
        for (List<Resource> list : room.resources.values()) {
            for (Resource r : list) {
                if (type == 2 || (type == 0) == r.kind.equals("audio")) {
                    section(sdp, r.kind, r.msid, r.trackId);
                }
            }
        }
        return new JSONObject().put("sdp", candidate(sdp)).put("type", "answer").toString();
    }

    // ---- helpers ----

    private boolean remove(String roomId, String userId, int state) {
        List<Client> others;
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || room.members.remove(userId) == null) {
                return false;
            }
            room.data.remove(userId);
            room.userAttributes.remove(userId);
            room.resources.remove(userId);
            others = new ArrayList<>(room.members.values());
            if (room.members.isEmpty()) {
                rooms.remove(roomId);
            }
        }
        broadcast(others, roomId, userId, STATE, userState(userId, state));
        return true;
    }

    private static Map<String, String> data(Room room, String userId) {
        Map<String, String> data = room.data.get(userId);
        if (data == null) {
            data = new HashMap<>();
            room.data.put(userId, data);
        }
        return data;
    }

    private Map<String, String> attributes(String roomId, String userId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return new HashMap<>();
        }
        if (userId == null) {
            return room.attributes;
        }
        Map<String, String> map = room.userAttributes.get(userId);
        if (map == null) {
            map = new HashMap<>();
            room.userAttributes.put(userId, map);
        }
        return map;
    }

    private static List<Client> others(Room room, String userId) {
        List<Client> list = new ArrayList<>();
        for (Map.Entry<String, Client> member : room.members.entrySet()) {
            if (!member.getKey().equals(userId) && member.getValue() != null) {
                list.add(member.getValue());
            }
        }
        return list;
    }

    private static void broadcast(List<Client> clients, String roomId, String senderId, String objectName, String content) {
        String uid = UUID.randomUUID().toString();
        for (Client client : clients) {
            if (client != null) {
                client.deliver(roomId, senderId, objectName, content.getBytes(StandardCharsets.UTF_8), uid);
            }
        }
    }

    private static String userState(String userId, int state) {
        try {
            return new JSONObject().put("users", new JSONArray().put(new JSONObject().put("userId", userId)
                    .put("state", state))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray resources(List<Resource> list) {
        JSONArray array = new JSONArray();
        try {
            for (Resource r : list) {
                array.put(new JSONObject().put("msid", r.msid).put("tag", r.tag)
                        .put("mediaType", r.kind.equals("audio") ? 0 : 1).put("uri", r.uri).put("state", r.state));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array;
    }

    private static StringBuilder header() {
        // The SDP built here has no ICE username, ICE password or DTLS fingerprint, which a WebRTC
        // media server's answer includes, so it only names tracks and codecs.
        return new StringBuilder("v=0\r\no=- 1 1 IN IP4 0.0.0.0\r\ns=-\r\nt=0 0\r\n");
    }

    private static void section(StringBuilder sdp, String kind, String msid, String trackId) {
        // The codecs and payload types are fixed here rather than taken from the client's offer,
        // as a JSEP answer would take them.
        sdp.append(kind.equals("audio")
                ? "m=audio 9 UDP/TLS/RTP/SAVPF 111 0\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:0 PCMU/8000\r\n"
                : "m=video 9 UDP/TLS/RTP/SAVPF 96 98\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:98 H264/90000\r\n");
        sdp.append("a=sendonly\r\na=msid:").append(msid).append(' ').append(trackId).append("\r\n");
    }

    private synchronized String candidate(StringBuilder sdp) {
        // Names one TCP host candidate on loopback at icePort, which is by default the HTTP
        // server's own port; nothing there answers ICE connectivity checks the way a media server
        // would.
        return sdp.append("a=candidate:1 1 tcp 2130706431 ").append(InetAddress.getLoopbackAddress().getHostAddress())
                .append(' ').append(icePort).append(" typ host tcptype passive\r\n").toString();
    }

    /** {kind, msid, track id, "tiny" or null} of each section with a track. */
    private static List<String[]> sections(String sdp) {
        List<String[]> list = new ArrayList<>();
        String[] current = null;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=")) {
                current = new String[] {line.substring(2, line.indexOf(' ')), null, null, null};
            } else if (current != null && line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).split(" ");
                current[1] = ids[0];
                current[2] = ids[1];
                list.add(current);
            } else if (current != null && line.equals("a=x-tiny")) {
                current[3] = "tiny";
            }
        }
        return list;
    }

    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
