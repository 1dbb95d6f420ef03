/*
 * Stand-in for the app's content server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers the paths under /newswjx/ that the app calls. Every answer
 * is computed from the request and the store (seed data from seed.json, and what the app has
 * stored since), in the envelope {"status", "statusMessage", "data", "page"}. Files the store
 * holds (attachments, avatars) and the pictures that seed.json names (plain placeholders in
 * pictures/) are served by GET under the same prefix. Tests start it in-process;
 * `main` runs it on a port (8089 unless one is given).
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer {
    private static final String PREFIX = "/newswjx/";

    /** One path of the API: the form and query parameters in, the envelope out. */
    public interface Endpoint {
        JsonObject handle(Map<String, String> params);
    }

    public final Store store = Store.seed();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The file paths served so far. */
    public final Set<String> served = ConcurrentHashMap.newKeySet();
    /** The parameters of the last call of each API path. */
    public final Map<String, Map<String, String>> lastCall = new ConcurrentHashMap<>();
    private HttpServer http;

    public ContentServer() {
        UserApi.register(this);
        ArticleApi.register(this);
        NoteApi.register(this);
        CollectApi.register(this);
        HistoryApi.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public ContentServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::serve);
        http.start();
        return this;
    }

    /** The base URL that the app's "api.base" setting takes. */
    public String base() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int code = 200;
        synchronized (store) {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint != null) {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                lastCall.put(path, params);
                JsonObject result;
                try {
                    result = endpoint.handle(params);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = fail("500", "服务器错误");
                }
                answer = result.toString().getBytes(StandardCharsets.UTF_8);
            } else if (store.files.containsKey(path) || ContentServer.class.getResource("pictures/" + path) != null) {
                answer = store.files.containsKey(path) ? store.files.get(path) : ContentServer.class.getResourceAsStream("pictures/" + path).readAllBytes();
                type = "application/octet-stream";
                served.add(path);
            } else {
                answer = fail("404", "not found").toString().getBytes(StandardCharsets.UTF_8);
                code = 404;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "200");
        envelope.addProperty("statusMessage", "成功");
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        return envelope;
    }

    public static JsonObject fail(String status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("statusMessage", message);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    /** One page of rows (pageNo from 1), with "page": {pageNo, pageSize, totalCount}. */
    public static JsonObject page(JsonArray rows, Map<String, String> params) {
        int pageNo = Math.max(1, Store.toInt(params.get("pageNo"), 1));
        int pageSize = Math.max(1, Store.toInt(params.get("pageSize"), 10));
        JsonArray slice = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            slice.add(rows.get(i));
        }
        JsonObject envelope = ok(slice);
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", rows.size());
        envelope.add("page", page);
        return envelope;
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Content server at " + server.base() + PREFIX);
    }
}
