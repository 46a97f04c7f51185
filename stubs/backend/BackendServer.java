// Stand-in for the app's backend API, which can't be had here: the patient API the app reaches
// through ApiEndpoints (RequestBuilder's envelope) and through rcloud's UrlBuilder (the older
// query-string form), with room for the other hosts the code names (WeChat's OAuth API, static
// pages), all on one loopback port. It opens and checks each request as the app makes it (sign,
// bizContent, ticket, token), hands it to the area's handler (backend/<Area>Api.java) and answers
// {errCode, errMsg, data}. Data lives in memory (Store), seeded from seed/<area>.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** The areas' endpoints: one line each. */
    private static Api[] apis() {
        return new Api[]{
                new EntryApi(),
                new HomeApi(),
                new BleApi(),
                new ImApi(),
                new RnApi(),
                new InfraApi(),
                new EmrApi(),
                new MineApi(),
                new LbsApi(),
        };
    }

    /** bizContent keys, as the app encrypts: RequestBuilder's, then the RN pages' (signParams_aes). */
    static final String[] KEYS = {"ENCRYPT_KEY_HERE", setting("rn_aes_key", "YOUR_AES_KEY")};
    static final long TICKET_TTL = 30L * 24 * 3600 * 1000;
    /** Old form: seconds a token from /app/token lasts (TokenVo.expires_in). */
    static final int TOKEN_TTL = 7200;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    private final long started = System.currentTimeMillis();
    private final HttpServer http;
    private final Map<String, Api.Handler> open = new HashMap<>();
    private final Map<String, Api.Handler> secure = new HashMap<>();
    private final Map<String, Api.RawHandler> raw = new HashMap<>();
    private boolean verbose;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a seeded server on the loopback port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.store.seed(new File(System.getProperty("fsyy.backend.seed", "stubs/backend/seed")),
                server.baseUrl());
        server.raw("/app/token", server::issueToken);
        for (Api api : apis()) {
            api.register(server);
        }
        server.http.start();
        return server;
    }

    /** An app setting as the app reads it: system property fsyy.NAME, else res/values/settings.xml. */
    static String setting(String name, String otherwise) {
        String value = System.getProperty("fsyy." + name);
        if (value != null) {
            return value;
        }
        try {
            String xml = new String(Files.readAllBytes(new File("src/main/res/values/settings.xml").toPath()),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
            return m.find() ? m.group(1) : otherwise;
        } catch (IOException e) {
            return otherwise;
        }
    }

    /** Runs it alone: java ... backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("backend stand-in on " + server.baseUrl());
    }

    /** What fsyy.api.base_url (and the other hosts' settings) point at. */
    public String baseUrl() {
        InetAddress host = http.getAddress().getAddress();
        String name = host.getHostAddress();
        return "http://" + (host instanceof Inet6Address ? "[" + name + "]" : name) + ":"
                + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint of the envelope that needs no login. */
    public void open(String path, Api.Handler handler) {
        open.put(path, handler);
    }

    /** An endpoint of the envelope that needs a valid ticket (43/44/58 otherwise). */
    public void secure(String path, Api.Handler handler) {
        secure.put(path, handler);
    }

    /** An endpoint of another host, or one outside the envelope. */
    public void raw(String path, Api.RawHandler handler) {
        raw.put(path, handler);
    }

    /** Test hook: the last SMS code the server sent to the mobile, or null. */
    public synchronized String smsCode(String mobile) {
        List<JsonObject> codes = store.where("smsCodes", "mobile", mobile);
        return codes.isEmpty() ? null : Store.text(codes.get(codes.size() - 1), "code");
    }

    /** Test hook: the WeChat app's auth code for the account (seed wechatUsers), once the user agreed. */
    public synchronized String wechatCode(String openid) {
        JsonObject code = new JsonObject();
        code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        code.addProperty("openid", openid);
        return Store.text(store.insert("wechatCodes", code), "code");
    }

    /** Test hook: the order is paid (querypaystatus then answers true). */
    public synchronized void pay(String orderId) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", orderId);
        store.insert("paidOrders", row);
    }

    /** The answer the app's callbacks parse (BaseModel, rcloud BaseEntry). */
    public static String reply(String code, String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errCode", code);
        answer.addProperty("errMsg", message);
        if (data != null) {
            answer.add("data", GSON.toJsonTree(data));
        }
        return GSON.toJson(answer);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), type != null && type.contains("multipart/")
                ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (type != null && type.contains("x-www-form-urlencoded")) {
            form(body).forEach(params::putIfAbsent);
        }
        int status = 200;
        String answer;
        synchronized (this) {
            try {
                if (raw.containsKey(path)) {
                    answer = raw.get(path).handle(params, body);
                } else if (open.containsKey(path) || secure.containsKey(path)) {
                    answer = answer(path, exchange.getRequestHeaders().getFirst("api-version"), params,
                            body);
                } else {
                    status = 404;
                    answer = "Not Found";
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = String.valueOf(e);
            }
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status + " "
                    + answer.substring(0, Math.min(answer.length(), 120)));
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer.startsWith("{") || answer.startsWith("[")
                ? "application/json" : "text/html") + ";charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private String answer(String path, String version, Map<String, String> params, String body) {
        try {
            Call call = call(path, version, params, body);
            if (secure.containsKey(path)) {
                call.user();
                return reply("0", "成功", secure.get(path).handle(call));
            }
            return reply("0", "成功", open.get(path).handle(call));
        } catch (ApiError e) {
            return reply(e.code, e.getMessage(), e.data);
        }
    }

    /**
     * Opens a request: RequestBuilder's JSON envelope (sign checked, bizContent opened), or the
     * query-string form of rcloud's UrlBuilder (token checked; fields of a JSON or form body join).
     */
    private Call call(String path, String version, Map<String, String> params, String body) {
        JsonObject json = body.trim().startsWith("{") ? object(body) : null;
        if (json != null && json.has("sign")) {
            if (!Store.text(json, "sign").equalsIgnoreCase(sign(json))) {
                throw new ApiError(ApiError.BAD_SIGN, "签名错误");
            }
            return new Call(this, path, version, bizContent(Store.text(json, "bizContent")),
                    Store.text(json, "ticket"));
        }
        if (params.containsKey("token")) {
            checkToken(params.get("token"));
            JsonObject fields = json != null ? json : new JsonObject();
            params.forEach((k, v) -> {
                if (!fields.has(k)) {
                    fields.addProperty(k, v);
                }
            });
            return new Call(this, path, version, fields, params.get("ticket"));
        }
        throw new ApiError(ApiError.BAD_REQUEST, "请求格式错误");
    }

    /** The sign of the contract (SignUtils): keys sorted, sign and empty values left out, MD5. */
    static String sign(JsonObject envelope) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(envelope.keySet())) {
            String value = Store.text(envelope, key);
            if (!key.equals("sign") && !value.isEmpty()) {
                text.append(text.length() > 0 ? "&" : "").append(key).append('=').append(value);
            }
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** bizContent: plain JSON (buildPlainRequest), or AES/ECB Base64 under one of the app's keys. */
    private static JsonObject bizContent(String text) {
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (text.startsWith("{")) {
            return object(text);
        }
        for (String key : KEYS) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                return object(new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)),
                        StandardCharsets.UTF_8));
            } catch (GeneralSecurityException | RuntimeException e) {
                // not this key
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "业务参数无法解密");
    }

    private static JsonObject object(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求格式错误");
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                fields.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** A new ticket for the user; the user's earlier tickets now answer 58. */
    String issueTicket(JsonObject user) {
        String userId = Store.text(user, "userId");
        String ticket = UUID.randomUUID().toString().replace("-", "");
        for (JsonObject old : store.where("tickets", "userId", userId)) {
            old.addProperty("replacedBy", ticket);
        }
        JsonObject row = new JsonObject();
        row.addProperty("ticket", ticket);
        row.addProperty("userId", userId);
        row.addProperty("issued", System.currentTimeMillis());
        store.insert("tickets", row);
        return ticket;
    }

    /** The ticket's user: 43 unknown, 58 replaced by a later login, 44 expired. */
    JsonObject userOfTicket(String ticket) {
        JsonObject row = ticket.isEmpty() ? null : store.find("tickets", "ticket", ticket);
        JsonObject user = row == null ? null : store.find("users", "userId", Store.text(row, "userId"));
        if (user == null) {
            throw new ApiError(ApiError.TICKET_INVALID, "登录信息无效，请重新登录");
        }
        if (!Store.text(row, "replacedBy").isEmpty()) {
            throw new ApiError(ApiError.SSO, "您的账号已在其他设备登录，请重新登录");
        }
        long issued = row.has("issued") ? row.get("issued").getAsLong() : started;
        if (System.currentTimeMillis() - issued > TICKET_TTL) {
            throw new ApiError(ApiError.TICKET_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** Old form: GET /app/token gives the token that later queries carry (TokenVo). */
    String issueToken(Map<String, String> params, String body) {
        JsonObject row = new JsonObject();
        row.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        row.addProperty("issued", System.currentTimeMillis());
        store.insert("tokens", row);
        JsonObject data = new JsonObject();
        data.addProperty("token", Store.text(row, "token"));
        data.addProperty("expires_in", TOKEN_TTL);
        return reply("0", "成功", data);
    }

    private void checkToken(String token) {
        JsonObject row = store.find("tokens", "token", token);
        if (row == null || System.currentTimeMillis() - row.get("issued").getAsLong() > TOKEN_TTL * 1000L) {
            throw new ApiError(ApiError.BAD_TOKEN, "token无效");
        }
    }
}
