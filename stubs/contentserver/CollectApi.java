/*
 * The content server stand-in's collection paths (see ContentServer): a user's collect folders
 * and the articles collected into them.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CollectApi {
    private final Store store;

    private CollectApi(Store store) {
        this.store = store;
    }

    static void register(ContentServer server) {
        CollectApi api = new CollectApi(server.store);
        server.on("collect/get_my_collect", api::folders);
        server.on("collect/add", api::addFolder);
        server.on("collect/edit_save", api::renameFolder);
        server.on("collect/delete_my_collect", api::deleteFolder);
        server.on("collect/add_user_collect", api::collect);
        server.on("collect/get_my_collect_article", api::articles);
        server.on("collect/delete_collect_article", params -> {
            List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
            return server.store.remove("collects", row -> ids.contains(Store.text(row, "id"))) > 0
                    ? ContentServer.ok(null) : ContentServer.fail("400", "删除失败");
        });
    }

    private JsonObject folders(Map<String, String> params) {
        JsonArray folders = new JsonArray();
        store.rows("collectFolders", folder -> Store.text(folder, "userId").equals(params.get("userId"))).forEach(folders::add);
        return ContentServer.ok(folders);
    }

    private JsonObject addFolder(Map<String, String> params) {
        String name = params.getOrDefault("name", "").trim();
        if (name.isEmpty() || store.find("users", "userid", params.get("userId")) == null) {
            return ContentServer.fail("400", "添加失败");
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("userId", params.get("userId"));
        folder.addProperty("folderName", name);
        store.insert("collectFolders", "folderId", folder);
        return ContentServer.ok(null);
    }

    private JsonObject renameFolder(Map<String, String> params) {
        JsonObject folder = store.find("collectFolders", "folderId", params.get("id"));
        String name = params.getOrDefault("name", "").trim();
        if (folder == null || name.isEmpty()) {
            return ContentServer.fail("400", "修改失败");
        }
        folder.addProperty("folderName", name);
        return ContentServer.ok(null);
    }

    /** Deletes the folder with what was collected into it. */
    private JsonObject deleteFolder(Map<String, String> params) {
        String id = params.get("id");
        if (store.remove("collectFolders", folder -> Store.text(folder, "folderId").equals(id)) == 0) {
            return ContentServer.fail("400", "删除失败");
        }
        store.remove("collects", row -> Store.text(row, "collectFolderId").equals(id));
        return ContentServer.ok(null);
    }

    private JsonObject collect(Map<String, String> params) {
        JsonObject folder = store.find("collectFolders", "folderId", params.get("collectFolderId"));
        if (folder == null || !Store.text(folder, "userId").equals(params.get("userId")) || store.find("articles", "id", params.get("articleId")) == null) {
            return ContentServer.fail("400", "收藏失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", params.get("userId"));
        row.addProperty("articleId", Store.toInt(params.get("articleId"), 0));
        row.addProperty("collectFolderId", Store.toInt(params.get("collectFolderId"), 0));
        row.addProperty("createTime", System.currentTimeMillis());
        store.insert("collects", "id", row);
        return ContentServer.ok(null);
    }

    /** The articles of a folder, newest collected first. */
    private JsonObject articles(Map<String, String> params) {
        List<JsonObject> found = store.rows("collects", row -> Store.text(row, "userId").equals(params.get("userId"))
                && Store.text(row, "collectFolderId").equals(params.get("folderId")));
        found.sort(Comparator.comparingLong((JsonObject row) -> row.get("createTime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject collect : found) {
            JsonObject article = store.find("articles", "id", Store.text(collect, "articleId"));
            JsonObject row = new JsonObject();
            row.add("id", collect.get("id"));
            row.add("articleId", collect.get("articleId"));
            row.addProperty("articleName", Store.text(article, "name"));
            row.addProperty("articleImg", Store.text(article, "imgUrl").split(",")[0]);
            row.addProperty("referenceNumber", Store.text(article, "referenceNumber"));
            row.addProperty("createTime", Store.text(collect, "createTime"));
            row.add("purpose", article.get("purpose"));
            rows.add(row);
        }
        return ContentServer.page(rows, params);
    }
}
