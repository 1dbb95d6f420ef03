/*
 * The content server stand-in's reading history (see ContentServer): the reading logs the detail
 * screens open, a page at a time, grouped by day; a group's date is the time of its latest read.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HistoryApi {

    static void register(ContentServer server) {
        Store store = server.store;
        server.on("history/getArticleHistory", params -> {
            List<JsonObject> logs = store.rows("readlogs", log -> Store.text(log, "userId").equals(params.get("userId")));
            logs.sort(Comparator.comparingLong((JsonObject log) -> log.get("startTime").getAsLong()).reversed());
            JsonArray items = new JsonArray();
            logs.forEach(items::add);
            JsonObject page = ContentServer.page(items, params);
            Map<Long, JsonArray> byDay = new LinkedHashMap<>();
            Map<Long, Long> newest = new LinkedHashMap<>();
            page.getAsJsonArray("data").forEach(element -> {
                JsonObject log = element.getAsJsonObject();
                JsonObject article = store.find("articles", "id", Store.text(log, "itemId"));
                JsonObject row = new JsonObject();
                row.add("id", log.get("id"));
                row.add("itemId", article.get("id"));
                row.addProperty("articleName", Store.text(article, "name"));
                row.addProperty("articleImg", Store.text(article, "imgUrl").split(",")[0]);
                row.addProperty("startTime", Store.text(log, "startTime"));
                row.add("purpose", article.get("purpose"));
                long day = startOfDay(log.get("startTime").getAsLong());
                newest.putIfAbsent(day, log.get("startTime").getAsLong());
                byDay.computeIfAbsent(day, key -> new JsonArray()).add(row);
            });
            JsonArray groups = new JsonArray();
            byDay.forEach((day, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("date", newest.get(day));
                group.add("list", list);
                groups.add(group);
            });
            page.add("data", groups);
            return page;
        });
        server.on("history/delArticleHistory", params -> {
            List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
            return store.remove("readlogs", log -> ids.contains(Store.text(log, "id"))) > 0
                    ? ContentServer.ok(null) : ContentServer.fail("400", "删除失败");
        });
    }

    private static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
