// Stands in for the chapter/detail API named in constant/Api (http://api.jisuapi.com/lunyu/).
package lunyuapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves GET /lunyu/chapter?appkey=K and GET /lunyu/detail?appkey=K&detailid=N from chapters.json.
 * Answers are always HTTP 200 with {"status","msg","result"}; status 0 is success.
 */
public class ChapterApiServer {
    private final HttpServer server;
    private final JsonArray chapters;

    private ChapterApiServer(HttpServer server, JsonArray chapters) {
        this.server = server;
        this.chapters = chapters;
    }

    /** Binds 127.0.0.1 at port (0 for a free one) and starts serving. */
    public static ChapterApiServer start(int port) throws IOException {
        JsonArray chapters;
        try (Reader in = new InputStreamReader(
                ChapterApiServer.class.getResourceAsStream("chapters.json"), StandardCharsets.UTF_8)) {
            chapters = new Gson().fromJson(in, JsonArray.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ChapterApiServer api = new ChapterApiServer(server, chapters);
        server.createContext("/lunyu/chapter", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api.chapter(ex);
            }
        });
        server.createContext("/lunyu/detail", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api.detail(ex);
            }
        });
        server.start();
        return api;
    }

    /** The base URL to put in the system property lunyu.api, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/lunyu/";
    }

    public void stop() {
        server.stop(0);
    }

    private void chapter(HttpExchange ex) throws IOException {
        if (!hasKey(ex)) {
            return;
        }
        // Each section keeps only detailid and name in the list.
        JsonArray result = new JsonArray();
        for (JsonElement c : chapters) {
            JsonObject chapter = c.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement s : chapter.getAsJsonArray("list")) {
                JsonObject section = new JsonObject();
                section.add("detailid", s.getAsJsonObject().get("detailid"));
                section.add("name", s.getAsJsonObject().get("name"));
                list.add(section);
            }
            chapter.add("list", list);
            result.add(chapter);
        }
        send(ex, 0, "ok", result);
    }

    private void detail(HttpExchange ex) throws IOException {
        if (!hasKey(ex)) {
            return;
        }
        String detailid = query(ex).get("detailid");
        for (JsonElement c : chapters) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject section = s.getAsJsonObject().deepCopy();
                if (section.remove("detailid").getAsString().equals(detailid)) {
                    send(ex, 0, "ok", section);
                    return;
                }
            }
        }
        send(ex, 202, "详情不存在", null);
    }

    /** Answers status 101 and returns false when appkey is missing or empty. */
    private boolean hasKey(HttpExchange ex) throws IOException {
        String key = query(ex).get("appkey");
        if (key == null || key.isEmpty()) {
            send(ex, 101, "APPKEY为空或不存在", null);
            return false;
        }
        return true;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String msg, JsonElement result) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("msg", msg);
        body.add("result", result);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
