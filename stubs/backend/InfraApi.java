// Stand-in for the app's backend API (see BackendServer): the endpoints of the app's infrastructure.
// The bury-point upload (/log/appburyingpoint/appburyingpoint: the app's visit database as a
// multipart file, kept as it came), the update APKs the version rows name (/download/<file>), and
// the share API (share_api.php: a short link for a shared page, kept with what it points to).
// Seed: seed/infra.json (apks).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class InfraApi implements Api {

    @Override
    public void register(BackendServer server) {
        server.raw("/log/appburyingpoint/appburyingpoint", (params, body) -> upload(server, body));
        for (JsonObject apk : server.store.table("apks")) {
            server.raw("/download/" + Store.text(apk, "file"), (params, body) -> Store.text(apk, "content"));
        }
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
        for (JsonObject row : server.store.table("buryPointUploads")) {
            files.add(Base64.getDecoder().decode(Store.text(row, "file")));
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
