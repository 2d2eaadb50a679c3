// Stand-in for the pages of the websites the app and the fetch tools read (m.thepaper.cn /
// www.thepaper.cn news lists, next pages and articles; haokan.baidu.com author lists and video pages;
// the cifnews video search), made by StandInServer from the items of its data file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SitePages {

    private static final String HTML = "text/html; charset=utf-8";
    private static final String JSON = "application/json; charset=utf-8";
    /** The home feed's node: it lists the items of every node. */
    private static final String HOME_NODE = "25949";

    private final StandInServer server;

    SitePages(StandInServer server) {
        this.server = server;
    }

    /** {content type, body} of the page at path, or null when there is none. */
    String[] page(String path, Map<String, String> q) {
        if (path.equals("/")) return new String[]{HTML, listPage(HOME_NODE, 1, "")};
        if (path.matches("/list_\\d+")) return new String[]{HTML, listPage(path.substring(6), 1, "")};
        if (path.equals("/list_page.jsp")) {
            int page = StandInServer.parse(q.get("pageidx"));
            return new String[]{HTML, listPage(q.getOrDefault("nodeid", ""), Math.max(page, 1), q.getOrDefault("lastTime", ""))};
        }
        if (path.startsWith("/newsDetail_forward_")) {
            JsonObject item = find("news", "id", path.substring("/newsDetail_forward_".length()));
            return item == null ? null : new String[]{HTML, article(item)};
        }
        if (path.equals("/web/author/listall")) return new String[]{JSON, authorList(q)};
        if (path.equals("/v")) {
            JsonObject item = find("haokan", "vid", q.get("vid"));
            return item == null ? null : new String[]{HTML, videoPage(item)};
        }
        if (path.equals("/search/ajax/video/")) return new String[]{JSON, search(q)};
        return null;
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : server.list(list)) {
            if (value != null && value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    // 新闻列表：首页 (pageidx 1) 是整页，下一页 (list_page.jsp) 只有 newspath 和条目；超出末页时没有条目
    private String listPage(String node, int page, String lastTime) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.list("news")) {
            if (node.equals(HOME_NODE) || StandInServer.same(e.getAsJsonObject(), "nodeid", node)) items.add(e.getAsJsonObject());
        }
        JsonArray shown = StandInServer.slice(items, page, server.number("newsPageSize", 6));
        String last = shown.size() > 0 ? shown.get(shown.size() - 1).getAsJsonObject().get("lasttime").getAsString() : lastTime;
        StringBuilder sb = new StringBuilder();
        sb.append("<div class=\"newspath\" lasttime=\"").append(esc(last))
                .append("\" pageindex=\"").append(shown.size() > 0 ? page + 1 : page)
                .append("\" pagevalue=\"").append(esc("channel=" + node)).append("\"></div>\n");
        for (JsonElement e : shown) {
            JsonObject n = e.getAsJsonObject();
            String href = "newsDetail_forward_" + n.get("id").getAsString();
            sb.append("<div class=\"list_item\">")
                    .append("<a class=\"list_item_thumb\" href=\"").append(href).append("\"><img src=\"").append(esc(n.get("img").getAsString())).append("\"></a>")
                    .append("<div class=\"list_item_title\"><a href=\"").append(href).append("\">").append(esc(n.get("title").getAsString())).append("</a></div>")
                    .append("<div class=\"list_item_extra\"><a href=\"list_").append(esc(n.get("nodeid").getAsString())).append("\">")
                    .append(esc(n.get("channel").getAsString())).append("</a><span>").append(esc(n.get("source").getAsString()))
                    .append("</span><span>").append(esc(n.get("time").getAsString())).append("</span></div>")
                    .append("</div>\n");
        }
        if (page > 1) return sb.toString();
        return "<html><head><meta charset=\"utf-8\"><title>news</title></head><body>\n<div class=\"list_panel\">\n" + sb + "</div>\n</body></html>";
    }

    private String article(JsonObject n) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(n.get("title").getAsString()) + "</title></head><body>\n"
                + "<div class=\"main\"><div class=\"newscontent\">\n"
                + "<h1 class=\"news_title\">" + esc(n.get("title").getAsString()) + "</h1>\n"
                + "<div class=\"news_about\"><p>" + esc(n.get("about").getAsString()) + "</p></div>\n"
                + "<div class=\"news_txt\">" + n.get("text").getAsString() + "</div>\n"
                + "</div></div>\n</body></html>";
    }

    // 作者视频列表：按 app_id，ctime 之前 (更早) 的 rn 条，新的在前
    private String authorList(Map<String, String> q) {
        JsonObject out = new JsonObject();
        String appId = q.getOrDefault("app_id", "");
        if (appId.isEmpty()) {
            out.addProperty("errno", 10001);
            out.addProperty("error", "app_id is missing");
            return new Gson().toJson(out);
        }
        String ctime = q.getOrDefault("ctime", "");
        int rn = StandInServer.parse(q.get("rn"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.list("haokan")) {
            JsonObject v = e.getAsJsonObject();
            if (appId.equals(v.get("app_id").getAsString()) && (ctime.isEmpty() || Long.parseLong(v.get("ctime").getAsString()) < Long.parseLong(ctime))) {
                items.add(v);
            }
        }
        items.sort((a, b) -> Long.compare(Long.parseLong(b.get("ctime").getAsString()), Long.parseLong(a.get("ctime").getAsString())));
        JsonArray results = new JsonArray();
        for (JsonObject v : items.subList(0, Math.min(items.size(), rn > 0 ? rn : 20))) {
            JsonObject content = new JsonObject();
            for (String f : new String[]{"vid", "title", "cover_src", "duration", "playcnt", "playcntText", "publish_time"}) {
                content.add(f, v.get(f));
            }
            JsonObject result = new JsonObject();
            result.addProperty("type", "video");
            result.add("content", content);
            results.add(result);
            ctime = v.get("ctime").getAsString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("response_count", String.valueOf(results.size()));
        data.addProperty("has_more", items.size() > results.size() ? "1" : "0");
        data.addProperty("ctime", ctime);
        data.add("results", results);
        out.addProperty("errno", "0");
        out.addProperty("error", "");
        out.add("data", data);
        return new Gson().toJson(out);
    }

    // 视频页：状态 JSON 在 id 为 _page_data 的 script 里，playurl 带 ?auth_key=
    private String videoPage(JsonObject v) {
        JsonObject meta = new JsonObject();
        meta.add("vid", v.get("vid"));
        meta.add("title", v.get("title"));
        meta.add("poster", v.get("cover_src"));
        meta.add("time_length", v.get("duration"));
        meta.addProperty("playurl", v.get("playurl").getAsString() + "?auth_key=" + (System.currentTimeMillis() / 1000 + 3600) + "-0-0-" + v.get("vid").getAsString());
        JsonObject state = new JsonObject();
        state.add("curVideoMeta", meta);
        // Gson escapes <, >, = and & in strings, so the JSON cannot close the script early.
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(v.get("title").getAsString()) + "</title></head><body>\n"
                + "<div id=\"app\"></div>\n"
                + "<script id=\"_page_data\">window.__PRELOADED_STATE__ = " + new Gson().toJson(state) + ";</script>\n"
                + "</body></html>";
    }

    // 视频搜索：keyword 出现在标题或摘要中的条目，命中处加 <em>，按 page 分页
    private String search(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "");
        int page = Math.max(StandInServer.parse(q.get("page")), 1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : server.list("search")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("title").getAsString().contains(keyword) || v.get("description").getAsString().contains(keyword)) hits.add(v);
        }
        JsonArray rows = StandInServer.slice(hits, page, server.number("searchPageSize", 10));
        if (!keyword.isEmpty()) {
            for (JsonElement e : rows) {
                JsonObject v = e.getAsJsonObject();
                v.addProperty("title", v.get("title").getAsString().replace(keyword, "<em>" + keyword + "</em>"));
                v.addProperty("description", v.get("description").getAsString().replace(keyword, "<em>" + keyword + "</em>"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("total", hits.size());
        out.add("data", rows);
        return new Gson().toJson(out);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
