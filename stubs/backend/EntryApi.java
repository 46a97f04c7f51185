// Stand-in for the app's backend API (see BackendServer): the endpoints of start-up (static page
// config, refresh config, app version), SMS codes, login (password, SMS code, ticket), register
// and passwords, WeChat sign-in (the app's gdappwhchatlogin and WeChat's OAuth API), the static
// style sheet, and the H5 pay status (unpaid unless a test paid the order; served through ImApi's
// querypaystatus). Notice pages: HomeApi. Seed: seed/entry.json (users, tickets, patients,
// blacklist, staticPages, refreshData, appVersions, wechatUsers).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class EntryApi implements Api {
    /** SMS code types the app sends: register, reset password, WeChat bind, login. */
    static final String CODE_REGISTER = "1", CODE_RESET = "2", CODE_WX_BIND = "8", CODE_LOGIN = "9";
    static final long CODE_TTL = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.open("/appinfo/pageconf/getstaticpagelist", this::staticPages);
        server.open("/baseinfo/getrefreshdata", call -> call.store().table("refreshData"));
        server.open("/appinfo/getcurrversion", this::currentVersion);
        server.open("/patientuser/user/sendcode", this::sendCode);
        server.open("/patientuser/user/login", this::login);
        server.open("/patientuser/user/register", this::registerUser);
        server.open("/patientuser/user/resetpassword", this::resetPassword);
        server.secure("/patientuser/user/setpassword", this::setPassword);
        server.open("/patientuser/user/gdappwhchatlogin", this::wechatLogin);
        server.raw("/sns/oauth2/access_token", this::wechatToken);
        server.raw("/sns/userinfo", this::wechatUserInfo);
        server.raw("/fs/static/vue-quill-editor.css", (params, body) -> "p{margin:0}");
    }

    /**
     * /furthconsult/pay/querypaystatus of an H5 pay order (orderId, payOrderChannelId): paid or not.
     * ImApi registers the path and hands on the queries that name no consult.
     */
    static Object payStatus(Call call) {
        return call.store().find("paidOrders", "orderId", call.need("orderId")) != null;
    }

    /**
     * operationType 1: signs in the WeChat account bound to a user, else 70 (bind a mobile first).
     * 2: binds the mobile (code type 8) and signs in; a new mobile needs a password too (70 until
     * one comes, the code kept for it).
     */
    private Object wechatLogin(Call call) {
        String unionid = call.need("unionid");
        call.need("openid");
        JsonObject user = call.store().find("users", "unionid", unionid);
        if ("2".equals(call.str("operationType"))) {
            String mobile = mobile(call);
            user = call.store().find("users", "mobile", mobile);
            if (user == null && call.str("password").isEmpty()) {
                checkCode(call, mobile, CODE_WX_BIND, call.str("code"));
                throw new ApiError(ApiError.WECHAT_NEEDS_MORE, "请设置登录密码");
            }
            useCode(call, mobile, CODE_WX_BIND, call.str("code"));
            if (user == null) {
                user = newUser(call, mobile, call.str("password"));
            }
            user.addProperty("unionid", unionid);
        } else if (user == null) {
            throw new ApiError(ApiError.WECHAT_NEEDS_MORE, "请绑定手机号");
        }
        return user(call, user, server.issueTicket(user));
    }

    /** WeChat OAuth: an auth code (BackendServer.wechatCode) for an access token and the openid. */
    private String wechatToken(java.util.Map<String, String> params, String body) {
        JsonObject code = server.store.find("wechatCodes", "code", params.get("code"));
        JsonObject answer = new JsonObject();
        if (code == null) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
            return answer.toString();
        }
        server.store.table("wechatCodes").remove(code);
        answer.addProperty("access_token", "wxtoken" + Store.text(code, "code"));
        answer.addProperty("expires_in", 7200);
        answer.addProperty("openid", Store.text(code, "openid"));
        answer.addProperty("scope", "snsapi_userinfo");
        server.store.insert("wechatTokens", answer.deepCopy());
        return answer.toString();
    }

    /** WeChat OAuth: the account of an access token (openid, unionid, nickname...). */
    private String wechatUserInfo(java.util.Map<String, String> params, String body) {
        JsonObject token = server.store.find("wechatTokens", "access_token", params.get("access_token"));
        JsonObject account = token == null ? null
                : server.store.find("wechatUsers", "openid", Store.text(token, "openid"));
        if (account == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("errcode", 40001);
            answer.addProperty("errmsg", "invalid credential");
            return answer.toString();
        }
        return account.toString();
    }

    /** PageConf list {keyWord, value}: ad_type, the splash URLs, law_clause... */
    private Object staticPages(Call call) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject row : call.store().table("staticPages")) {
            JsonObject page = new JsonObject();
            page.addProperty("keyWord", Store.text(row, "keyWord"));
            page.addProperty("value", Store.text(row, "value"));
            pages.add(page);
        }
        return pages;
    }

    /** AppVersion of the newest build for the platform, or no data when appVersion is current. */
    private Object currentVersion(Call call) {
        String plat = call.str("plat").isEmpty() ? "AD" : call.str("plat");
        JsonObject newest = null;
        for (JsonObject row : call.store().where("appVersions", "plat", plat)) {
            String than = newest == null ? call.str("appVersion") : Store.text(newest, "version");
            if (compareVersions(Store.text(row, "version"), than) > 0) {
                newest = row;
            }
        }
        return newest;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sends a code (kept for the test hook BackendServer.smsCode); data is SendReMsg. */
    private Object sendCode(Call call) {
        String mobile = mobile(call);
        String type = call.need("type");
        JsonObject blocked = call.store().find("blacklist", "mobile", mobile);
        if (blocked != null) {
            throw new ApiError(ApiError.BLACKLISTED, "该手机号已被限制使用", blocked);
        }
        JsonObject user = call.store().find("users", "mobile", mobile);
        if (CODE_REGISTER.equals(type) && user != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已经注册");
        }
        if (CODE_RESET.equals(type) && user == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该手机号还未注册");
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("type", type);
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("issued", System.currentTimeMillis());
        call.store().insert("smsCodes", code);
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", mobile);
        sent.addProperty("msg", "验证码已发送");
        return sent;
    }

    /** loginType 1: password (MD5); 2: SMS code, a new mobile gets an account without password; none: the ticket. */
    private Object login(Call call) {
        String type = call.str("loginType");
        if (type.isEmpty()) {
            String ticket = call.str("ticket").isEmpty() ? call.ticket : call.str("ticket");
            return user(call, server.userOfTicket(ticket), ticket);
        }
        String mobile = mobile(call);
        JsonObject user = call.store().find("users", "mobile", mobile);
        if ("1".equals(type)) {
            if (user == null) {
                throw new ApiError(ApiError.NOT_REGISTERED, "该手机号还未注册");
            }
            if (!call.need("password").equalsIgnoreCase(Store.text(user, "password"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "手机号或密码错误");
            }
        } else if ("2".equals(type)) {
            useCode(call, mobile, CODE_LOGIN, call.str("validCode"));
            if (user == null) {
                user = newUser(call, mobile, null);
            }
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "登录方式错误");
        }
        return user(call, user, server.issueTicket(user));
    }

    private Object registerUser(Call call) {
        String mobile = mobile(call);
        if (call.store().find("users", "mobile", mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已经注册");
        }
        String password = call.need("password");
        useCode(call, mobile, CODE_REGISTER, call.str("code"));
        return user(call, newUser(call, mobile, password), null);
    }

    private Object resetPassword(Call call) {
        String mobile = mobile(call);
        JsonObject user = call.store().find("users", "mobile", mobile);
        if (user == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该手机号还未注册");
        }
        String password = call.need("password");
        useCode(call, mobile, CODE_RESET, call.str("code"));
        setPassword(user, password);
        return user(call, user, null);
    }

    /** Sets the logged-in user's password (the mobile must be the ticket's). */
    private Object setPassword(Call call) {
        JsonObject user = call.user();
        if (!mobile(call).equals(Store.text(user, "mobile"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "手机号或密码错误");
        }
        setPassword(user, call.need("password"));
        return user(call, user, call.ticket);
    }

    private static String mobile(Call call) {
        String mobile = call.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_MOBILE, "请填写正确的手机号码");
        }
        return mobile;
    }

    /** Checks and spends the last code sent to the mobile for that use. */
    private static void useCode(Call call, String mobile, String type, String code) {
        call.store().table("smsCodes").remove(checkCode(call, mobile, type, code));
    }

    /** Checks the last code sent to the mobile for that use, and keeps it. */
    private static JsonObject checkCode(Call call, String mobile, String type, String code) {
        JsonObject sent = null;
        for (JsonObject row : call.store().where("smsCodes", "mobile", mobile)) {
            if (type.equals(Store.text(row, "type"))) {
                sent = row;
            }
        }
        if (sent == null || code.isEmpty() || !code.equals(Store.text(sent, "code"))) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        if (System.currentTimeMillis() - sent.get("issued").getAsLong() > CODE_TTL) {
            call.store().table("smsCodes").remove(sent);
            throw new ApiError(ApiError.CODE_EXPIRED, "验证码已过期");
        }
        return sent;
    }

    private static JsonObject newUser(Call call, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", call.store().nextId());
        user.addProperty("mobile", mobile);
        user.addProperty("loginName", mobile);
        user.addProperty("haveSelf", "0");
        setPassword(user, password);
        return call.store().insert("users", user);
    }

    private static void setPassword(JsonObject user, String password) {
        user.addProperty("password", password);
        user.addProperty("setPwd", password != null && !password.isEmpty());
    }

    /** The User bean: the row, the ticket, and the user's patients (count and default one). */
    static JsonObject user(Call call, JsonObject row, String ticket) {
        JsonObject user = row.deepCopy();
        List<JsonObject> patients = call.store().where("patients", "userId", Store.text(row, "userId"));
        user.addProperty("patientCount", String.valueOf(patients.size()));
        user.addProperty("exitsPatient", !patients.isEmpty());
        for (JsonObject patient : patients) {
            if (!user.has("defaultPatient") || "1".equals(Store.text(patient, "isDefault"))) {
                user.add("defaultPatient", patient);
            }
        }
        if (ticket != null) {
            user.addProperty("ticket", ticket);
        }
        return user;
    }
}
