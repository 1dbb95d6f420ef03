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
import java.util.HashMap;
import java.util.Map;

public class Store {
    private final JsonObject tables;
    public final Map<String, byte[]> files = new HashMap<>();
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();

    private Store(JsonObject tables) {
        this.tables = tables;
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
