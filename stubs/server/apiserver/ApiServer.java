/*
 * Stand-in for the wallpaper API server, which can't be had here. The tests and the start class run
 * it in-process on 127.0.0.1 (a free port). Each POST is answered by its method_name field from
 * api-data.json beside this file, in the {"HD_WALLPAPER":[...]} form the app parses; a GET serves
 * the plain solid-colour placeholder PNGs under images/.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    private final HttpServer server;
    private final JSONObject data;

    public ApiServer() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = new JSONObject(new String(read("api-data.json"), StandardCharsets.UTF_8).replace("{base}", base));
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = reply(parse(form)).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                String path = exchange.getRequestURI().getPath();
                body = read("images/" + path.substring(path.lastIndexOf('/') + 1));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private JSONObject reply(Map<String, String> form) throws JSONException {
        JSONArray entries = new JSONArray();
        String method = String.valueOf(form.get("method_name"));
        String orientation = form.get("orientation");
        if (method.equals("get_category")) {
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
                int total = wallpapers(category.getString("cid"), orientation).length();
                entries.put(category.put("category_total_wall", String.valueOf(total)));
            }
        } else if (method.equals("get_category_wallpapers")) {
            entries = wallpapers(form.get("cat_id"), orientation);
        } else if (method.equals("get_gifs")) {
            entries = data.getJSONArray("gifs");
        } else {
            entries.put(new JSONObject().put("success", "0").put("MSG", "Unknown method: " + method));
        }
        return new JSONObject().put("HD_WALLPAPER", entries);
    }

    private JSONArray wallpapers(String cid, String orientation) throws JSONException {
        JSONArray all = data.getJSONArray("wallpapers");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject wallpaper = all.getJSONObject(i);
            if (wallpaper.getString("cat_id").equals(cid) && wallpaper.getString("orientation").equals(orientation)) {
                found.put(wallpaper);
            }
        }
        return found;
    }
}
