// Stand-in for the app's backend API (see BackendServer): the endpoints the React Native pages'
// native side calls: the share-picture host (ReactNativeActivity) and a record's evaluation state
// (MocireApp "Evaluate"). Seed: seed/rn.json (visitRecords).
package backend;

import com.google.gson.JsonObject;

final class RnApi implements Api {
    @Override
    public void register(BackendServer server) {
        // ReactNativeActivity asks with an empty POST (no envelope)
        server.raw("/patientuser/share/getshareurl", (params, body) -> BackendServer.reply("0", "成功", server.baseUrl() + "/share"));
        server.secure("/case-service/visitrecord/updaterecord", this::updateRecord);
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
