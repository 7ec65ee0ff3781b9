/*
 * Stand-in for the app server's news-module endpoints: the app config (read from news_config.json
 * on every request, so a run may edit it), the publish menu with each user's identity and effect,
 * news search (news_data.json), the header logos, and the weather service by area
 * (news_weather.json; an unknown area is an error).
 */
package replacement.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsRoutes {

    private static final String DIR = "stubs/replacement/server/";

    /** The app config file; a run may edit it, a test may point it elsewhere. */
    public File configFile = new File(DIR + "news_config.json");
    /** user id -> {identity, effect, matrix_id}; users not listed may not publish. */
    public final JsonObject users;
    private final JsonElement menu;
    private final JsonElement news;
    private final JsonObject weather;

    public NewsRoutes(ReplacementServer server) throws IOException {
        JsonObject data = JsonParser.parseString(read("news_data.json")).getAsJsonObject();
        users = data.getAsJsonObject("users");
        menu = data.get("menu");
        news = data.get("news");
        weather = JsonParser.parseString(read("news_weather.json")).getAsJsonObject();
        server.route("/news/app/config", r -> appConfig(server));
        server.route("/news/publish/menu", r -> publishMenu(r.param("userId")));
        server.route("/news/search", r -> search(r.param("keyword")));
        server.route("/news/logo", r -> bytes("news_logo_" + r.param("name") + ".png"));
        server.route("/saas/api/getweather", r -> weather(r.param("area")));
    }

    /** Logos given as paths in the file are served by this server. */
    private Object appConfig(ReplacementServer server) throws IOException {
        JsonObject config = JsonParser.parseString(Files.readString(configFile.toPath())).getAsJsonObject();
        for (String key : new String[]{"siteLogo", "siteHomeLogo", "matrixLogo", "topRightIcon"}) {
            JsonElement value = config.get(key);
            if (value != null && !value.getAsString().isEmpty() && !value.getAsString().startsWith("http")) {
                config.addProperty(key, server.baseUrl() + value.getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("config", config);
        return answer;
    }

    private synchronized Object publishMenu(String userId) {
        JsonObject menuResp = new JsonObject();
        menuResp.add("menuDataList", menu);
        JsonObject user = userId == null ? null : users.getAsJsonObject(userId);
        menuResp.addProperty("identity", user == null ? 0 : user.get("identity").getAsInt());
        menuResp.addProperty("effect", user == null ? 1 : user.get("effect").getAsInt());
        menuResp.addProperty("matrix_id", user == null ? 0 : user.get("matrix_id").getAsInt());
        JsonObject answer = new JsonObject();
        answer.add("menuResp", menuResp);
        return answer;
    }

    private Object search(String keyword) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : news.getAsJsonArray()) {
            if (keyword != null && item.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                found.add(item);
            }
        }
        return Map.of("newsList", found);
    }

    private Object weather(String area) {
        JsonObject now = area == null ? null : weather.getAsJsonObject(area);
        if (now == null) {
            throw new IllegalArgumentException("unknown area: " + area);
        }
        return Map.of("dataBean", Map.of("weather", Map.of("nowWeather", now)));
    }

    private static String read(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String name) throws IOException {
        File file = new File(DIR + name);
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        try (InputStream in = NewsRoutes.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no data file " + name);
            }
            return in.readAllBytes();
        }
    }
}
