/*
 * The content server stand-in's note paths (see ContentServer): note folders, and notes and
 * underlines on articles, private or public; a public note can't be changed once made.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NoteApi {
    private final Store store;

    private NoteApi(Store store) {
        this.store = store;
    }

    static void register(ContentServer server) {
        NoteApi api = new NoteApi(server.store);
        server.on("userNote/updateNoteFolder", api::saveFolder);
        server.on("userNote/findMyArticleNote", api::folders);
        server.on("userNote/addUserArticleNote", api::add);
        server.on("userNote/deleteUserArticleNote", params -> server.store.remove("notes", note -> api.owned(note, params)) > 0
                ? ContentServer.ok(null) : ContentServer.fail("400", "删除失败"));
        server.on("userNote/updateUserArticleNote", api::update);
        server.on("userNote/findPublicArticleNote", api::publicNotes);
    }

    /** The note with its author's nickname and avatar. */
    static JsonObject withAuthor(Store store, JsonObject note) {
        JsonObject user = store.find("users", "userid", Store.text(note, "userid"));
        JsonObject row = note.deepCopy();
        row.addProperty("nickname", user == null ? "" : Store.text(user, "nickname"));
        row.addProperty("headimg", user == null ? "" : Store.text(user, "headimg"));
        return row;
    }

    private boolean owned(JsonObject note, Map<String, String> params) {
        return Store.text(note, "id").equals(params.get("id")) && Store.text(note, "userid").equals(params.get("userid"));
    }

    private boolean ownFolder(Map<String, String> params) {
        JsonObject folder = store.find("noteFolders", "noteFolderId", params.get("noteFolderId"));
        return folder != null && Store.text(folder, "userid").equals(params.get("userid"));
    }

    /** changeType "1" adds a folder; otherwise the folder id is renamed. */
    private JsonObject saveFolder(Map<String, String> params) {
        String name = params.getOrDefault("name", "").trim();
        if (name.isEmpty() || store.find("users", "userid", params.get("userid")) == null) {
            return ContentServer.fail("400", "保存失败");
        }
        if ("1".equals(params.get("changeType"))) {
            JsonObject folder = new JsonObject();
            folder.addProperty("userid", params.get("userid"));
            folder.addProperty("name", name);
            store.insert("noteFolders", "noteFolderId", folder);
            return ContentServer.ok(null);
        }
        JsonObject folder = store.find("noteFolders", "noteFolderId", params.get("id"));
        if (folder == null || !Store.text(folder, "userid").equals(params.get("userid"))) {
            return ContentServer.fail("400", "保存失败");
        }
        folder.addProperty("name", name);
        return ContentServer.ok(null);
    }

    private JsonObject folders(Map<String, String> params) {
        JsonArray folders = new JsonArray();
        store.rows("noteFolders", folder -> Store.text(folder, "userid").equals(params.get("userid"))).forEach(folders::add);
        return ContentServer.ok(folders);
    }

    /** type "1" is a note, which needs text; "2" an underline. The range is inclusive. */
    private JsonObject add(Map<String, String> params) {
        int start = Store.toInt(params.get("startNumber"), -1);
        int end = Store.toInt(params.get("endNumber"), -1);
        boolean note = "1".equals(params.get("type"));
        if (!ownFolder(params) || store.find("articles", "id", params.get("articleId")) == null || start < 0 || end < start
                || !(note || "2".equals(params.get("type"))) || note && params.getOrDefault("content", "").trim().isEmpty()) {
            return ContentServer.fail("400", "添加失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", params.get("userid"));
        row.addProperty("articleId", Store.toInt(params.get("articleId"), 0));
        row.addProperty("type", note ? 1 : 2);
        row.addProperty("content", note ? params.get("content") : "");
        row.addProperty("startNumber", start);
        row.addProperty("endNumber", end);
        row.addProperty("noteFolderId", Store.toInt(params.get("noteFolderId"), 0));
        row.addProperty("isPublic", note && "1".equals(params.get("isPublic")) ? 1 : 2);
        row.addProperty("manageId", 0);
        row.addProperty("createTime", System.currentTimeMillis());
        store.insert("notes", "id", row);
        return ContentServer.ok(null);
    }

    private JsonObject update(Map<String, String> params) {
        List<JsonObject> found = store.rows("notes", note -> owned(note, params));
        if (found.isEmpty()) {
            return ContentServer.fail("400", "修改失败");
        }
        JsonObject note = found.get(0);
        if (note.get("isPublic").getAsInt() == 1) {
            return ContentServer.fail("500", "公共笔记暂时不能修改");
        }
        boolean isNote = "1".equals(params.get("type"));
        int start = Store.toInt(params.get("startNumber"), -1);
        int end = Store.toInt(params.get("endNumber"), -1);
        if (!ownFolder(params) || start < 0 || end < start || isNote && params.getOrDefault("content", "").trim().isEmpty()) {
            return ContentServer.fail("400", "修改失败");
        }
        note.addProperty("type", isNote ? 1 : 2);
        note.addProperty("content", isNote ? params.get("content") : "");
        note.addProperty("startNumber", start);
        note.addProperty("endNumber", end);
        note.addProperty("noteFolderId", Store.toInt(params.get("noteFolderId"), 0));
        return ContentServer.ok(null);
    }

    /** A user's public notes grouped by article, newest first, paged by article. */
    private JsonObject publicNotes(Map<String, String> params) {
        List<JsonObject> notes = store.rows("notes", note -> Store.text(note, "userid").equals(params.get("userid")) && note.get("isPublic").getAsInt() == 1);
        notes.sort(Comparator.comparingLong((JsonObject note) -> note.get("createTime").getAsLong()).reversed());
        Map<String, JsonArray> byArticle = new LinkedHashMap<>();
        for (JsonObject note : notes) {
            byArticle.computeIfAbsent(Store.text(note, "articleId"), id -> new JsonArray()).add(note);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonArray> group : byArticle.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.toInt(group.getKey(), 0));
            row.addProperty("name", Store.text(store.find("articles", "id", group.getKey()), "name"));
            row.add("userArticleNoteList", group.getValue());
            rows.add(row);
        }
        return ContentServer.page(rows, params);
    }
}
