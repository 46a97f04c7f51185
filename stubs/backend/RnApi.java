// Stand-in for the app's backend API (see BackendServer): the endpoints the React Native pages'
// native side calls: the share-picture host (ReactNativeActivity), a record's evaluation state
// (MocireApp "Evaluate") and a shared report's record (MocireApp "ShareReport", kept in mine's
// shareReports table, which the share list reads). Seed: seed/rn.json (visitRecords).
package backend;

import com.google.gson.JsonObject;

public final class RnApi implements Api {
    @Override
    public void register(BackendServer server) {
        // ReactNativeActivity asks with an empty POST (no envelope)
        server.raw("/patientuser/share/getshareurl", (params, body) -> BackendServer.reply("0", "成功", server.baseUrl() + "/share"));
        server.secure("/case-service/visitrecord/updaterecord", this::updateRecord);
        server.secure("/patientuser/share/addsharerecord", this::addShareRecord);
    }

    /** Keeps the record of a report the user shared (sharePlat 1-4); data: its shareId. */
    private Object addShareRecord(Call call) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"userId", "shareId", "docId", "hospitalNo", "patientId", "patientName",
                "reportName", "reportNo", "reportType", "visitId", "visitDateTime", "shareUrl", "sharePlat"}) {
            row.addProperty(field, call.str(field));
        }
        row.addProperty("shareDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        call.store().insert("shareReports", row);
        return call.need("shareId");
    }

    /** Test hook: the reports the user shared, oldest first. */
    public static java.util.List<JsonObject> shares(BackendServer server, String userId) {
        return server.store.where("shareReports", "userId", userId);
    }

    /** Sets the state (statue) of the patient's visit or report record; data: true. */
    private Object updateRecord(Call call) {
        String visitId = call.need("visitId");
        String reportNo = call.str("reportNo");
        for (JsonObject row : call.store().where("visitRecords", "visitId", visitId)) {
            if (Store.text(row, "patientId").equals(call.need("patientId"))
                    && Store.text(row, "hospitalNo").equals(call.str("hospitalNo"))
                    && (reportNo.isEmpty() || Store.text(row, "reportNo").equals(reportNo))) {
                row.addProperty("statue", call.need("statue"));
                return true;
            }
        }
        throw new ApiError("30", "记录不存在");
    }
}
