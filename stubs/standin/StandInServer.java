// Stand-in for the app's API server (http://203.0.113.1:8888/api/index/...) and for the websites the
// app and the fetch tools read (m.thepaper.cn / www.thepaper.cn, haokan.baidu.com, the cifnews search),
// which this machine cannot reach. It runs in-process on a free port of 127.0.0.1 (JDK HttpServer,
// Gson), starts from a data file and keeps what is posted to it; every list is paged and filtered
// from what it holds. The website pages are made in SitePages; every cover picture (/img/...) is the one
// placeholder cover.png.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    /** Where the app's API lives on this server; the app's setting is baseUrl() + API. */
    public static final String API = "/api/index";

    private final HttpServer server;
    private final String baseUrl;
    final JsonObject data;
    private final List<JsonObject> resources = new CopyOnWriteArrayList<>();
    private final List<JsonObject> collects = new CopyOnWriteArrayList<>();
    private final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    private final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    private int nextId = 1;
    private final SitePages site;

    /** Starts from the file in the System property "standin.data" (default stubs/standin/data.json). */
    public static StandInServer start() {
        return start(null);
    }

    /** Starts a server on a free port of 127.0.0.1 holding the items of dataFile (null: the default file). */
    public static StandInServer start(String dataFile) {
        try {
            String file = dataFile != null ? dataFile : System.getProperty("standin.data", "stubs/standin/data.json");
            JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            return new StandInServer(json.getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in could not start: " + e, e);
        }
    }

    private StandInServer(JsonObject raw) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        data = absolute(raw).getAsJsonObject();
        for (JsonElement e : list("resources")) {
            addResource(e.getAsJsonObject().deepCopy());
        }
        site = new SitePages(this);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every resource held, the data file's and the posted ones, in the order they came (with their ids). */
    public List<JsonObject> resources() {
        return new ArrayList<>(resources);
    }

    public List<JsonObject> collects() {
        return new ArrayList<>(collects);
    }

    public List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public List<JsonObject> devices() {
        return new ArrayList<>(devices);
    }

    // A string value starting with "/" names a path on this server: it becomes an absolute address.
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), absolute(x.getValue()));
            return out;
        }
        return e;
    }

    JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    int number(String name, int def) {
        return data.has(name) ? data.get(name).getAsInt() : def;
    }

    private synchronized String addResource(JsonObject r) {
        String id = String.valueOf(nextId++);
        r.addProperty("id", id);
        resources.add(r);
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith(API + "/")) {
                api(ex, path.substring(API.length()), q);
            } else if (data.has("pages") && data.getAsJsonObject("pages").has(path)) {
                String body = data.getAsJsonObject("pages").get(path).getAsString();
                send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", body);
            } else if (path.startsWith("/img/")) {
                // 封面图片：每张都是同一张占位图
                byte[] png = Files.readAllBytes(Paths.get("stubs/standin/cover.png"));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(png);
                }
            } else {
                // 网站页面：{内容类型, 内容}，没有时 404
                String[] page = site.page(path, q);
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
                } else {
                    send(ex, 200, page[0], page[1]);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "stand-in error: " + e);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        JsonObject out = new JsonObject();
        switch (path) {
            case "/switch": {
                // 配置：按 key 取值
                JsonObject config = data.has("config") ? data.getAsJsonObject("config") : new JsonObject();
                String key = q.getOrDefault("key", "");
                if (!config.has(key)) {
                    out.addProperty("code", 4004);
                    out.addProperty("msg", "no config for key " + key);
                    break;
                }
                JsonObject value = config.getAsJsonObject(key).deepCopy();
                value.addProperty("key", key);
                out.addProperty("code", 2000);
                out.addProperty("msg", "success");
                out.add("data", value);
                break;
            }
            case "/getResource": {
                // 资源：按 appId、typeId 过滤，current/limit 分页，新的在前
                int current = parse(q.get("current")), limit = parse(q.get("limit"));
                if (current < 1 || limit < 1) {
                    out.addProperty("code", 4000);
                    out.addProperty("msg", "current and limit must be positive numbers");
                    break;
                }
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject r : resources) {
                    if (same(r, "typeId", q.get("typeId")) && same(r, "appId", q.get("appId"))
                            && (!r.has("status") || r.get("status").getAsBoolean())) {
                        hits.add(r);
                    }
                }
                Collections.reverse(hits);
                JsonObject page = new JsonObject();
                page.add("records", slice(hits, current, limit));
                page.addProperty("total", hits.size());
                page.addProperty("size", limit);
                page.addProperty("current", current);
                page.addProperty("pages", (hits.size() + limit - 1) / limit);
                out.addProperty("code", 2000);
                out.addProperty("msg", "success");
                out.add("data", page);
                break;
            }
            case "/getVideo": {
                // 视频/文章：按 appId、categoryId、videoType、searchVal 过滤，pageIndex/pageSize 分页
                int index = parse(q.get("pageIndex")), size = parse(q.get("pageSize"));
                if (index < 1 || size < 1) {
                    out.addProperty("code", "500");
                    out.addProperty("msg", "pageIndex and pageSize must be positive numbers");
                    break;
                }
                List<JsonObject> hits = new ArrayList<>();
                for (JsonElement e : list("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    String search = q.getOrDefault("searchVal", "");
                    if (same(v, "appId", q.get("appId")) && same(v, "categoryId", q.get("categoryId"))
                            && same(v, "videoType", q.get("videoType"))
                            && (search.isEmpty() || v.get("title").getAsString().contains(search))) {
                        hits.add(v);
                    }
                }
                JsonArray rows = slice(hits, index, size);
                // 没有数据时返回非 "0" 的 code
                out.addProperty("code", rows.size() > 0 ? "0" : "1");
                out.addProperty("msg", rows.size() > 0 ? "success" : "no data");
                out.addProperty("total", String.valueOf(hits.size()));
                out.add("rows", rows);
                break;
            }
            case "/saveResource":
            case "/saveCollect":
            case "/saveSuggestion":
            case "/addDevice": {
                JsonObject body;
                try (InputStream in = ex.getRequestBody()) {
                    body = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    out.addProperty("code", 4000);
                    out.addProperty("msg", "body is not a JSON object");
                    break;
                }
                String id;
                if (path.equals("/saveResource")) {
                    id = addResource(body);
                } else {
                    List<JsonObject> to = path.equals("/saveCollect") ? collects : path.equals("/saveSuggestion") ? feedbacks : devices;
                    to.add(body);
                    id = String.valueOf(to.size());
                }
                out.addProperty("code", 2000);
                out.addProperty("msg", "success");
                out.addProperty("data", id);
                break;
            }
            default:
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"no such api\"}");
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(out));
    }

    // An empty or missing wanted value matches every item.
    static boolean same(JsonObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || (item.has(field) && wanted.equals(item.get(field).getAsString()));
    }

    static JsonArray slice(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            q.putIfAbsent(k, eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
