// Stand-in for the app's backend API (see BackendServer): the endpoints of the records tab. A
// patient's hospitals, visit counts by type and visit records (filtered by hospital, source, visit
// type and year, page by page), report kinds and report documents, internet-hospital records, and
// the DICOM images of a report (series, their files and tags, one image's data as Base64).
// Every request must be for a patient of the signed-in user (errCode 62 otherwise).
// Seed: seed/emr.json (emrHospitals, visitRecords, reportTypeNames, docIndexes, internetRecords,
// dcmSeries, dcmFiles, dcmImages).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmrApi implements Api {
    private static final String NO_PATIENT = "62";

    @Override
    public void register(BackendServer server) {
        server.secure("/patientuser/patient/gethospitalbypid", this::hospitals);
        server.secure("/case/visitrecord/statisticvisittype", this::visitCounts);
        server.secure("/case/visitrecord/queryvisitrecordpage", this::visitPage);
        server.secure("/case/doc/queryreporttypeview", this::reportTypes);
        server.secure("/case/doc/querydocindexpage", this::docPage);
        server.secure("/furthconsult/medicalrecord/getmedicalrecordpage", this::internetPage);
        server.secure("/case/dcm/queryserialidgroup", this::dcmSeries);
        server.secure("/case/dcm/queryserialiddcminfo", this::dcmFiles);
        server.secure("/case/dcm/querydcmstream", this::dcmImage);
    }

    /** The pid of the request, which must be one of the user's patients. */
    private static String pid(Call call) {
        String pid = call.str("pid");
        JsonObject patient = call.store().find("patients", "pid", pid);
        if (patient == null || !Store.text(patient, "userId").equals(Store.text(call.user(), "userId"))) {
            throw new ApiError(NO_PATIENT, "就诊人不存在");
        }
        return pid;
    }

    private Object hospitals(Call call) {
        return call.store().where("emrHospitals", "pid", pid(call));
    }

    /** The patient's visits that pass the filter, counted per visit type. */
    private Object visitCounts(Call call) {
        Map<String, JsonObject> counts = new LinkedHashMap<>();
        for (JsonObject visit : filtered(call, call.store().where("visitRecords", "pid", pid(call)), "startDateTime", "dataResoure")) {
            JsonObject count = counts.computeIfAbsent(Store.text(visit, "visitType"), type -> {
                JsonObject row = new JsonObject();
                row.addProperty("visitType", type);
                row.addProperty("visitTypeName", Store.text(visit, "visitTypeName"));
                row.addProperty("count", 0);
                return row;
            });
            count.addProperty("count", count.get("count").getAsInt() + 1);
        }
        return new ArrayList<>(counts.values());
    }

    /** Visit records of the patient, newest first. */
    private Object visitPage(Call call) {
        List<JsonObject> rows = filtered(call, call.store().where("visitRecords", "pid", pid(call)), "startDateTime", "dataResoure");
        return page(call, newestFirst(atHospital(call, rows), "startDateTime"));
    }

    /** The report kinds the patient has documents of, each with its classes and counts. */
    private Object reportTypes(Call call) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        List<JsonObject> docs = call.store().where("docIndexes", "pid", pid(call));
        for (JsonObject name : call.store().table("reportTypeNames")) {
            String type = Store.text(name, "reportType");
            for (JsonObject doc : docs) {
                if (!Store.text(doc, "reportType").equals(type)) continue;
                JsonObject row = types.computeIfAbsent(type, t -> {
                    JsonObject r = name.deepCopy();
                    r.addProperty("reportTypeCount", 0);
                    r.add("reportClasses", new JsonArray());
                    return r;
                });
                row.addProperty("reportTypeCount", row.get("reportTypeCount").getAsInt() + 1);
                countClass(row.getAsJsonArray("reportClasses"), Store.text(doc, "reportClass"));
            }
        }
        return new ArrayList<>(types.values());
    }

    private static void countClass(JsonArray classes, String reportClass) {
        if (reportClass.isEmpty()) return;
        for (JsonElement e : classes) {
            JsonObject c = e.getAsJsonObject();
            if (Store.text(c, "reportClass").equals(reportClass)) {
                c.addProperty("reportClassCount", String.valueOf(Integer.parseInt(Store.text(c, "reportClassCount")) + 1));
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("reportClass", reportClass);
        c.addProperty("reportClassCount", "1");
        classes.add(c);
    }

    /** Documents of the patient of the asked kinds (and class), newest first. */
    private Object docPage(Call call) {
        List<String> kinds = texts(call.params.get("reportTypes"));
        String reportClass = call.str("reportClass");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doc : filtered(call, call.store().where("docIndexes", "pid", pid(call)), "reportDateTime", "dataResource")) {
            if ((kinds.isEmpty() || kinds.contains(Store.text(doc, "reportType")))
                    && (reportClass.isEmpty() || reportClass.equals(Store.text(doc, "reportClass")))) {
                rows.add(doc);
            }
        }
        return page(call, newestFirst(atHospital(call, rows), "reportDateTime"));
    }

    /** The patient's internet-hospital visits, newest first. */
    private Object internetPage(Call call) {
        List<JsonObject> rows = call.store().where("internetRecords", "pid", pid(call));
        return page(call, newestFirst(atHospital(call, rows), "clinicTime"));
    }

    /** The series of a report's images; the report must be one of the user's patients'. */
    private Object dcmSeries(Call call) {
        String accNo = imageAccNo(call, call.need("imageAccNo"));
        List<JsonObject> series = new ArrayList<>();
        for (JsonObject row : call.store().where("dcmSeries", "imageAccNo", accNo)) {
            JsonObject group = row.deepCopy();
            int count = 0;
            for (JsonObject file : call.store().where("dcmFiles", "serialId", Store.text(row, "serialId"))) {
                count += file.getAsJsonArray("images").size();
            }
            group.addProperty("count", count);
            series.add(group);
        }
        return series;
    }

    /** The files of a series with their tags and images. */
    private Object dcmFiles(Call call) {
        String serialId = call.need("serialId");
        JsonObject series = call.store().find("dcmSeries", "serialId", serialId);
        if (series == null || !Store.text(series, "imageAccNo").equals(imageAccNo(call, call.need("imageAccNo")))) {
            throw new ApiError("30", "影像不存在");
        }
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject row : call.store().where("dcmFiles", "serialId", serialId)) {
            JsonObject file = new JsonObject();
            file.addProperty("dcmFileName", Store.text(row, "dcmFileName"));
            file.add("tags", row.get("tags"));
            JsonArray images = new JsonArray();
            for (JsonElement key : row.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.addProperty("imgRowkey", key.getAsString());
                image.addProperty("orderNo", Store.text(series, "orderNo"));
                images.add(image);
            }
            file.add("dcmImgs", images);
            files.add(file);
        }
        return files;
    }

    /** One image (or thumbnail) as Base64 in reportValue. */
    private Object dcmImage(Call call) {
        JsonObject image = call.store().find("dcmImages", "rowkey", call.need("docrowkey"));
        if (image == null) {
            throw new ApiError("30", "影像不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("reportValue", Store.text(image, "data"));
        detail.addProperty("fileCount", "1");
        return detail;
    }

    /** The accession number, when a document of one of the user's patients has it. */
    private static String imageAccNo(Call call, String accNo) {
        for (JsonObject doc : call.store().where("docIndexes", "imageAccNo", accNo)) {
            JsonObject patient = call.store().find("patients", "pid", Store.text(doc, "pid"));
            if (patient != null && Store.text(patient, "userId").equals(Store.text(call.user(), "userId"))) {
                return accNo;
            }
        }
        throw new ApiError(NO_PATIENT, "就诊人不存在");
    }

    /** Rows of the asked hospital; all of them when none is asked. */
    private static List<JsonObject> atHospital(Call call, List<JsonObject> rows) {
        String hospitalNo = call.str("hospitalNo");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            if (hospitalNo.isEmpty() || hospitalNo.equals(Store.text(row, "hospitalNo"))) list.add(row);
        }
        return list;
    }

    /**
     * The records filter: sources (dataResoures: 1 hospital, 2 built by the user; rows without one
     * are the hospital's), visit types, and years (yearConditions: isCurrentYear 0 that year, 1 that
     * year and before); a condition left out lets every row pass.
     */
    private static List<JsonObject> filtered(Call call, List<JsonObject> rows, String dateField, String sourceField) {
        List<String> sources = texts(call.params.get("dataResoures"));
        List<String> types = texts(call.params.get("visitTypes"));
        JsonElement years = call.params.get("yearConditions");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            String source = Store.text(row, sourceField).isEmpty() ? "1" : Store.text(row, sourceField);
            if (!sources.isEmpty() && !sources.contains(source)) continue;
            if (!types.isEmpty() && !types.contains(Store.text(row, "visitType"))) continue;
            if (years != null && years.isJsonArray() && years.getAsJsonArray().size() > 0
                    && !inYears(years.getAsJsonArray(), Store.text(row, dateField))) continue;
            list.add(row);
        }
        return list;
    }

    private static boolean inYears(JsonArray conditions, String date) {
        int year = date.length() >= 4 ? Integer.parseInt(date.substring(0, 4)) : 0;
        for (JsonElement e : conditions) {
            JsonObject condition = e.getAsJsonObject();
            String text = Store.text(condition, "year");
            if (text.isEmpty()) continue;
            int asked = Integer.parseInt(text);
            if ("1".equals(Store.text(condition, "isCurrentYear")) ? year <= asked : year == asked) return true;
        }
        return false;
    }

    private static List<String> texts(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsString());
        }
        return list;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((JsonObject row) -> Store.text(row, field)).reversed());
        return list;
    }

    /** The app's page beans: {list, pages, total} of page pageNum (20 rows unless pageSize says). */
    private static JsonObject page(Call call, List<JsonObject> rows) {
        int size = Math.max(1, call.num("pageSize", 20));
        int from = Math.min(rows.size(), (Math.max(1, call.num("pageNum", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("total", rows.size());
        return page;
    }

    /** Test hook (the card binding is a React Native page's): the patient's card is bound or not. */
    public static void bindCard(BackendServer server, String pid, boolean bound) {
        server.store.find("patients", "pid", pid).addProperty("bindCardFlag", bound ? "1" : "0");
    }
}
