/*
 * The content server stand-in's store (see ContentServer): tables of JSON rows, loaded from
 * seed.json and changed by the app's calls, plus the files it serves and the SMS codes it has
 * "sent".
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final JsonObject tables;
    public final Map<String, byte[]> files = new HashMap<>();
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();

    private Store(JsonObject tables) {
        this.tables = tables;
        JsonObject seededFiles = (JsonObject) tables.remove("files");
        for (String path : seededFiles.keySet()) {
            files.put(path, seededFiles.get(path).getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static Store seed() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The first row of the table whose field has the value, as text; null when none has. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** The rows of the table that pass the test, in the table's order. */
    public List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (test.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Removes the rows of the table that pass the test; tells how many went. */
    public int remove(String table, Predicate<JsonObject> test) {
        int removed = 0;
        JsonArray rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (test.test(rows.get(i).getAsJsonObject())) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** The field as text: "" when it is missing or null. */
    public static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** Adds the row with the next id of the table under the field idField, and returns it. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        int next = 1;
        for (JsonElement existing : table(table)) {
            next = Math.max(next, existing.getAsJsonObject().get(idField).getAsInt() + 1);
        }
        row.addProperty(idField, next);
        table(table).add(row);
        return row;
    }

    public static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
