// Stand-in for the app's backend API (see BackendServer): the endpoints of the mine tab, the news
// tab and the follow-ups. The user service agreement (a page of one message), a message read, all
// read, deleted (the list itself is HomeApi's /push/message/querybypage), the discharge follow-ups
// (paged) and the visit follow-ups of one list, the shared reports and stopping a share, and the
// app's download QR code (a plain placeholder: one black pixel). Seed:
// seed/mine.json (agreements, followUps, visitFollowUps, shareReports; users, tickets, patients and
// messages of the mine user).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MineApi implements Api {

    @Override
    public void register(BackendServer server) {
        server.open("/appinfo/pageconf/getserviceagreement", this::agreement);
        server.secure("/push/message/update", this::read);
        server.secure("/push/message/updateall", this::readAll);
        server.secure("/push/message/deletemore", this::delete);
        server.secure("/case2/discharge/dischargepage", this::followUps);
        server.secure("/case2/discharge/getvisitrecord", this::visitFollowUps);
        server.secure("/patientuser/share/getsharereports", this::shareReports);
        server.secure("/patientuser/share/stopsharereport", this::stopShare);
        server.raw("/static/app/download_qr.png", (params, body) -> InfraApi.pixel(0, 0, 0));
    }

    private static String userId(Call call) {
        return Store.text(call.user(), "userId");
    }

    /** The agreement of the page id (pid): a page whose one message is its title and text. */
    private Object agreement(Call call) {
        List<JsonObject> rows = call.store().where("agreements", "pid", call.need("pid"));
        return HomeApi.page(rows, 1, 1);
    }

    /** One of the user's messages is read (and clicked). */
    private Object read(Call call) {
        JsonObject message = message(call, call.need("messageId"));
        message.addProperty("isRead", "1");
        message.addProperty("isClick", "1");
        return true;
    }

    private Object readAll(Call call) {
        if (!userId(call).equals(call.str("userId"))) {
            throw new ApiError("201", "用户不存在");
        }
        for (JsonObject message : call.store().where("messages", "userId", userId(call))) {
            message.addProperty("isRead", "1");
        }
        return true;
    }

    /** The user's messages of the ids are deleted; an id of another user's message refuses all. */
    private Object delete(Call call) {
        JsonElement ids = call.params.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数ids");
        }
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            gone.add(message(call, id.getAsString()));
        }
        call.store().table("messages").removeAll(gone);
        return true;
    }

    private static JsonObject message(Call call, String messageId) {
        JsonObject message = call.store().find("messages", "messageId", messageId);
        if (message == null || !userId(call).equals(Store.text(message, "userId"))) {
            throw new ApiError("301", "消息不存在");
        }
        return message;
    }

    /** The user's discharge follow-ups at the hospital, latest first, a page of pageSize. */
    private Object followUps(Call call) {
        List<JsonObject> rows = ofUserAtHospital(call, "followUps");
        return HomeApi.page(rows, call.num("pageNo", 1), call.num("pageSize", 20));
    }

    /** The user's visit follow-ups at the hospital, latest first, all at once. */
    private Object visitFollowUps(Call call) {
        return ofUserAtHospital(call, "visitFollowUps");
    }

    private static List<JsonObject> ofUserAtHospital(Call call, String table) {
        if (!userId(call).equals(call.str("userId"))) {
            throw new ApiError("201", "用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store().where(table, "userId", userId(call))) {
            if (Store.text(row, "hospitalNo").equals(call.need("hospitalNo"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Store.text(row, "endDateTime")).reversed());
        return rows;
    }

    /** The reports the user shares, latest share first. */
    private Object shareReports(Call call) {
        if (!userId(call).equals(call.str("userId"))) {
            throw new ApiError("201", "用户不存在");
        }
        List<JsonObject> rows = call.store().where("shareReports", "userId", userId(call));
        rows.sort(Comparator.comparing((JsonObject row) -> Store.text(row, "shareDate")).reversed());
        return rows;
    }

    /** The user's share ends: its link is no longer listed. */
    private Object stopShare(Call call) {
        JsonObject share = call.store().find("shareReports", "shareId", call.need("shareId"));
        if (share == null || !userId(call).equals(Store.text(share, "userId"))) {
            throw new ApiError("302", "分享记录不存在");
        }
        call.store().table("shareReports").remove(share);
        return Store.text(share, "shareId");
    }

    /** Test hook: a newer version of the app is released (the version check offers it). */
    public static void release(BackendServer server, String version, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("plat", "AD");
        row.addProperty("version", version);
        row.addProperty("versionCode", version.replace(".", ""));
        row.addProperty("title", title);
        row.addProperty("updateMsg", "");
        row.addProperty("url", server.baseUrl() + "/static/app/fsyy.apk");
        row.addProperty("forceUpdate", 0);
        server.store.table("appVersions").add(0, row);
    }

    /** Test hook: the message's read state ("0"/"1"), null once it is deleted (read between requests). */
    public static String readState(BackendServer server, String messageId) {
        synchronized (server) {
            JsonObject message = server.store.find("messages", "messageId", messageId);
            return message == null ? null : Store.text(message, "isRead");
        }
    }

    /** Test hook: whether the report is still shared. */
    public static boolean shared(BackendServer server, String shareId) {
        return server.store.find("shareReports", "shareId", shareId) != null;
    }

    /** Test hook: the report's share is stopped elsewhere (on another phone). */
    public static void unshare(BackendServer server, String shareId) {
        server.store.table("shareReports").remove(server.store.find("shareReports", "shareId", shareId));
    }

    /** Test hook (the questionnaire page): the follow-up's questionnaire is submitted. */
    public static void submit(BackendServer server, String param) {
        server.store.find("followUps", "param", param).addProperty("questionnaireState", "completed");
    }
}
