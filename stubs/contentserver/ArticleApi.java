/*
 * The content server stand-in's article paths (see ContentServer): the feeds and the statute
 * search, tag lists, dislikes, the detail of news, statutes and judgment cases with the reader's
 * state, comments, likes, corrections, shares and reading logs.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

class ArticleApi {
    private final Store store;

    private ArticleApi(Store store) {
        this.store = store;
    }

    static void register(ContentServer server) {
        ArticleApi api = new ArticleApi(server.store);
        server.on("article/getArticleList", api::list);
        server.on("article/get_article_by_tagId", params -> ContentServer.page(api.rows(a -> api.tagIds(a).contains(params.get("tagId"))), params));
        server.on("article/addUnlike", api::unlike);
        server.on("article/getArticleDetail", api::detail);
        server.on("article/getCommentList", api::comments);
        server.on("article/addComment", params -> api.record("comments", params, true));
        server.on("article/addDebug", params -> api.record("debugs", params, true));
        server.on("article/addShare", params -> api.record("shares", params, false));
        server.on("article/addLike", api::like);
        server.on("article/delLike", params -> api.known(params) && server.store.remove("likes", api.mine(params)) > 0
                ? ContentServer.ok(null) : ContentServer.fail("400", "未点赞"));
        server.on("article/delCollection", params -> api.known(params) && server.store.remove("collects", api.mine(params)) > 0
                ? ContentServer.ok(null) : ContentServer.fail("400", "未收藏"));
        server.on("article/addNewReadLog", api::openReadLog);
        server.on("article/endReadLog", api::closeReadLog);
    }

    JsonObject article(String id) {
        return store.find("articles", "id", id);
    }

    List<String> tagIds(JsonObject article) {
        List<String> ids = new java.util.ArrayList<>();
        article.getAsJsonArray("tagIds").forEach(tag -> ids.add(tag.getAsString()));
        return ids;
    }

    /** The rows of the user and the article named by userId and articleId. */
    private Predicate<JsonObject> mine(Map<String, String> params) {
        return row -> Store.text(row, "userId").equals(params.get("userId")) && Store.text(row, "articleId").equals(params.get("articleId"));
    }

    private boolean known(Map<String, String> params) {
        return store.find("users", "userid", params.get("userId")) != null && article(params.get("articleId")) != null;
    }

    /** Articles that pass the test, as list rows, newest first. */
    private JsonArray rows(Predicate<JsonObject> test) {
        List<JsonObject> found = store.rows("articles", test);
        found.sort(Comparator.comparingLong((JsonObject a) -> a.get("publishTime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject article : found) {
            rows.add(listRow(article));
        }
        return rows;
    }

    JsonObject listRow(JsonObject article) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "imgUrl", "publishTime", "purpose", "type", "imgStyle", "fileLength", "fileSource", "referenceNumber", "validType"}) {
            if (article.has(field)) {
                row.add(field, article.get(field));
            }
        }
        if (article.get("type").getAsInt() != 0) {
            row.add("content", article.get("content"));
        }
        JsonArray tagList = new JsonArray();
        for (String tagId : tagIds(article)) {
            tagList.add(store.find("tags", "tagId", tagId));
        }
        row.add("tagList", tagList);
        return row;
    }

    /**
     * A channel's feed ("0" is every channel) without the articles the user disliked; a search
     * (type "0") keeps the statutes whose title, content (in the text or the title), number, office
     * and publishing date match.
     * solrType "2" is the reverse search: the statutes whose content cites the given title or number.
     */
    private JsonObject list(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        String channelId = params.getOrDefault("channelId", "0");
        Predicate<JsonObject> test = article -> (channelId.equals("0") || Store.text(article, "channelId").equals(channelId))
                && store.rows("unlikes", row -> Store.text(row, "userId").equals(userId) && Store.text(row, "articleId").equals(Store.text(article, "id"))).isEmpty();
        if ("0".equals(params.get("type"))) {
            test = test.and(matches(params));
        }
        return ContentServer.page(rows(test), params);
    }

    private Predicate<JsonObject> matches(Map<String, String> params) {
        String title = params.getOrDefault("articleName", "").trim();
        String content = params.getOrDefault("content", "").trim();
        String number = params.getOrDefault("referenceNumber", "").trim();
        String office = params.getOrDefault("referenceOrganizationName", "").trim();
        long from = day(params.get("startPublishTime"), 0);
        long to = day(params.get("endPublishTime"), 1);
        boolean reverse = "2".equals(params.get("solrType"));
        return article -> {
            String name = Store.text(article, "name");
            String text = Store.text(article, "content");
            long published = article.get("publishTime").getAsLong();
            boolean found = reverse
                    ? containsAll(text, title) && containsAll(text, content) && (number.isEmpty() || text.contains(number)) && !(title.isEmpty() && content.isEmpty() && number.isEmpty())
                    : containsAll(name, title) && (containsAll(text, content) || containsAll(name, content)) && Store.text(article, "referenceNumber").contains(number);
            return found && Store.text(article, "referenceOrganizationName").contains(office) && published >= from && (to == 0 || published < to);
        };
    }

    private static boolean containsAll(String text, String words) {
        for (String word : words.split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The start of the day yyyyMMdd, plus days; 0 when there is none. */
    private static long day(String yyyyMMdd, int plusDays) {
        if (yyyyMMdd == null || yyyyMMdd.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(yyyyMMdd).getTime() + plusDays * 86400000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    private JsonObject unlike(Map<String, String> params) {
        if (!known(params)) {
            return ContentServer.fail("400", "操作失败");
        }
        JsonObject unlike = new JsonObject();
        unlike.addProperty("userId", params.get("userId"));
        unlike.addProperty("articleId", params.get("articleId"));
        unlike.addProperty("type", params.get("type"));
        store.table("unlikes").add(unlike);
        return ContentServer.ok(null);
    }

    /**
     * The article with what the reader sees of it: likes, comments, collected state, related
     * items and ads, and on statutes and cases the reader's notes and underlines with every
     * reader's public notes.
     */
    private JsonObject detail(Map<String, String> params) {
        JsonObject article = article(params.get("id"));
        if (article == null) {
            return ContentServer.fail("404", "文章不存在");
        }
        String userId = params.getOrDefault("userId", "");
        String id = params.get("id");
        JsonObject data = article.deepCopy();
        Predicate<JsonObject> ofArticle = row -> Store.text(row, "articleId").equals(id);
        data.addProperty("likeNum", store.rows("likes", ofArticle).size());
        data.addProperty("liked", store.rows("likes", ofArticle.and(row -> Store.text(row, "userId").equals(userId))).isEmpty() ? 0 : 1);
        data.addProperty("collected", store.rows("collects", ofArticle.and(row -> Store.text(row, "userId").equals(userId))).isEmpty() ? 0 : 1);
        data.addProperty("commentNumber", store.rows("comments", ofArticle).size());
        JsonArray relations = new JsonArray();
        if (article.has("relationIds")) {
            article.getAsJsonArray("relationIds").forEach(related -> {
                JsonObject row = listRow(article(related.getAsString()));
                row.addProperty("readNum", store.rows("readlogs", log -> Store.text(log, "itemId").equals(related.getAsString())).size());
                row.add("content", article(related.getAsString()).get("content"));
                relations.add(row);
            });
        }
        data.add("relationList", relations);
        data.add("newAdvertisements", store.table("ads"));
        JsonArray notes = new JsonArray();
        for (JsonObject note : store.rows("notes", ofArticle.and(note -> Store.text(note, "userid").equals(userId) || note.get("isPublic").getAsInt() == 1))) {
            notes.add(NoteApi.withAuthor(store, note));
        }
        data.add("userArticleNoteList", notes);
        return ContentServer.ok(data);
    }

    private JsonObject comments(Map<String, String> params) {
        List<JsonObject> found = store.rows("comments", row -> Store.text(row, "articleId").equals(params.get("articleId")));
        found.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject comment : found) {
            JsonObject user = store.find("users", "userid", Store.text(comment, "userId"));
            JsonObject row = comment.deepCopy();
            row.addProperty("nickname", user == null ? "" : Store.text(user, "nickname"));
            row.addProperty("headImg", user == null ? "" : Store.text(user, "headimg"));
            rows.add(row);
        }
        return ContentServer.page(rows, params);
    }

    /** Stores a comment, correction or share of the user on the article. */
    private JsonObject record(String table, Map<String, String> params, boolean needsContent) {
        if (!known(params) || needsContent && params.getOrDefault("content", "").trim().isEmpty()) {
            return ContentServer.fail("400", "提交失败");
        }
        JsonObject row = new JsonObject();
        params.forEach(row::addProperty);
        row.addProperty("createTime", System.currentTimeMillis());
        store.insert(table, "id", row);
        return ContentServer.ok(null);
    }

    private JsonObject like(Map<String, String> params) {
        if (!known(params)) {
            return ContentServer.fail("400", "点赞失败");
        }
        if (store.rows("likes", mine(params)).isEmpty()) {
            JsonObject like = new JsonObject();
            like.addProperty("userId", params.get("userId"));
            like.addProperty("articleId", params.get("articleId"));
            store.table("likes").add(like);
        }
        return ContentServer.ok(new com.google.gson.JsonPrimitive(store.rows("likes", row -> Store.text(row, "articleId").equals(params.get("articleId"))).size()));
    }

    private JsonObject openReadLog(Map<String, String> params) {
        if (article(params.get("itemId")) == null) {
            return ContentServer.fail("400", "文章不存在");
        }
        JsonObject log = new JsonObject();
        params.forEach(log::addProperty);
        log.addProperty("startTime", System.currentTimeMillis());
        log.addProperty("endTime", 0);
        store.insert("readlogs", "id", log);
        return ContentServer.ok(new com.google.gson.JsonPrimitive(log.get("id").getAsString()));
    }

    private JsonObject closeReadLog(Map<String, String> params) {
        JsonObject log = store.find("readlogs", "id", params.get("id"));
        if (log == null) {
            return ContentServer.fail("400", "记录不存在");
        }
        log.addProperty("endTime", System.currentTimeMillis());
        return ContentServer.ok(null);
    }
}
