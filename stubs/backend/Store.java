// Stand-in for the app's backend API (see BackendServer): the data it keeps, in memory. Tables of
// JSON rows, seeded from every seed/<area>.json (an object: table name -> array of rows); tables
// of the same name in several files are joined. "${base}" in a seed file becomes the server's
// own base URL, so URLs in the data point back at it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000000);

    void seed(File dir, String baseUrl) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed directory " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseString(text.replace("${base}", baseUrl)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    /** The rows of a table (created empty when new); change them in place. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field has the value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** A new id, unique in this server (seed files keep their ids below 1000000). */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A field as text, "" when absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
