// Stand-in for the app's backend API (see BackendServer): the endpoints of the app's infrastructure.
// The bury-point upload (/log/appburyingpoint/appburyingpoint: the app's visit database as a
// multipart file, kept as it came), the update APKs the version rows name (/download/<file>), and
// the share records of reports the user shared (joined to the user's shared reports, MineApi lists
// them) and the app's icon (a static file the share thumbnails are made from).
// Seed: seed/infra.json (apks; the static page app_icon).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class InfraApi implements Api {

    @Override
    public void register(BackendServer server) {
        server.raw("/log/appburyingpoint/appburyingpoint", (params, body) -> upload(server, body));
        server.secure("/patientuser/share/addsharerecord", InfraApi::addShareRecord);
        server.raw("/static/app_icon.bmp", (params, body) -> APP_ICON);
        for (JsonObject apk : server.store.table("apks")) {
            server.raw("/download/" + Store.text(apk, "file"), (params, body) -> Store.text(apk, "content"));
        }
    }

    /** The app's icon. */
    private static final String APP_ICON = pixel(0x70, 0x40, 0x10);

    /** A 1x1 24-bit BMP of one colour (all its bytes are below 0x80, so the text answer keeps them). */
    static String pixel(int blue, int green, int red) {
        return new String(new char[]{'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0,
                40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, (char) blue, (char) green, (char) red, 0});
    }

    /** A report the user shared (ShareManager): a row of the user's shared reports. */
    private static Object addShareRecord(Call call) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.text(call.user(), "userId"));
        for (String key : new String[]{"shareId", "sharePlat", "shareUrl", "docId", "hospitalNo", "patientId", "pid",
                "patientName", "reportName", "reportNo", "reportType", "visitId", "visitDateTime"}) {
            row.addProperty(key, call.str(key));
        }
        row.addProperty("shareDate", LocalDate.now().toString());
        call.store().insert("shareReports", row);
        return Store.text(row, "shareId");
    }

    /** Test hook: the reports shared through the app (addsharerecord), oldest first. */
    public static List<JsonObject> shareRecords(BackendServer server) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server) {
            for (JsonObject row : server.store.table("shareReports")) {
                if (row.has("sharePlat")) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** A multipart/form-data body (read byte for byte as ISO-8859-1): the dbFile part is kept. */
    private static String upload(BackendServer server, String body) {
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (part.contains("name=\"dbFile\"") && start >= 0) {
                byte[] file = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                JsonObject row = new JsonObject();
                row.addProperty("file", Base64.getEncoder().encodeToString(file));
                server.store.insert("buryPointUploads", row);
                return "{\"errCode\":\"0\",\"errMsg\":\"成功\",\"data\":true}";
            }
        }
        return "{\"errCode\":\"1\",\"errMsg\":\"no dbFile\"}";
    }

    /** Test hook: the visit databases the app uploaded, oldest first. */
    public static List<byte[]> buryPointUploads(BackendServer server) {
        List<byte[]> files = new ArrayList<>();
        synchronized (server) {
            for (JsonObject row : server.store.table("buryPointUploads")) {
                files.add(Base64.getDecoder().decode(Store.text(row, "file")));
            }
        }
        return files;
    }

    /** Test hook: a newer version of the app is published (getcurrversion offers it). */
    public static void publishVersion(BackendServer server, String version, String apkFile, int forceUpdate) {
        JsonObject row = new JsonObject();
        row.addProperty("plat", "AD");
        row.addProperty("version", version);
        row.addProperty("title", "发现新版本 " + version);
        row.addProperty("updateMsg", "修复已知问题");
        row.addProperty("url", server.baseUrl() + "/download/" + apkFile);
        row.addProperty("forceUpdate", forceUpdate);
        server.store.insert("appVersions", row);
    }
}
