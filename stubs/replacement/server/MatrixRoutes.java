/*
 * Stand-in for the app server's media-account (matrix) endpoints and its OSS bucket: articles sent through addArticle
 * are kept in memory, read back and replaced; tags and platforms come from matrix-data.json beside this file; the
 * upload config names this server as the OSS endpoint, whose STS URL issues credentials, to a request that names its
 * domain, that object uploads must carry. Every /api/ request must be signed as ServerConfig.getHeader signs it.
 */
package replacement.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.matrixnum.config.ServerConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MatrixRoutes {
    public final Map<Integer, Map<String, Object>> articles = new ConcurrentHashMap<>();
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public final AtomicInteger configRequests = new AtomicInteger();
    /** Whether the upload service is open: closed, the upload config answers 503 and the bucket refuses objects. */
    public volatile boolean uploadsOpen = true;
    private final Map<String, String> credentials = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final ReplacementServer server;
    private final List<Map<String, Object>> tags;
    private final List<Map<String, Object>> plates;
    private final String bucket;

    public MatrixRoutes(ReplacementServer server) {
        this.server = server;
        JsonObject data = JsonParser.parseString(readData("matrix-data.json")).getAsJsonObject();
        tags = list(data.get("tags"));
        plates = list(data.get("plates"));
        bucket = data.get("bucket").getAsString();
        server.route("/api/matrix/addArticle", signed(this::addArticle));
        server.route("/api/matrix/updataManusInfo", signed(this::update));
        server.route("/api/matrix/getManusInformation", signed(r -> {
            Map<String, Object> article = articles.get(Integer.parseInt(r.param("informationId")));
            return article == null ? Map.of("code", 404, "message", "稿件不存在") : Map.of("code", 200, "information", withTags(article));
        }));
        server.route("/api/matrix/infoDetails", signed(r -> {
            Map<String, Object> article = articles.get(Integer.parseInt(r.param("infoId")));
            return article == null ? Map.of("code", 404, "message", "资讯不存在")
                    : Map.of("code", 200, "title", article.get("title"), "content", article.get("content"));
        }));
        server.route("/api/matrix/tagList", signed(r -> Map.of("code", 200, "data", tags)));
        server.route("/api/matrix/plateList", signed(r -> Map.of("code", 200, "data", plates)));
        server.route("/api/matrix/aliyunConfig", signed(r -> {
            configRequests.incrementAndGet();
            if (!uploadsOpen) {
                return Map.of("statusCode", 503);
            }
            return Map.of("statusCode", 200, "endpoint", "127.0.0.1:" + server.port(), "bucket", bucket,
                    "stsUrl", server.baseUrl() + "oss/sts");
        }));
        server.route("/oss/sts", r -> {
            if (r.param("domain") == null || r.param("domain").isEmpty()) {
                return Map.of("StatusCode", 400, "ErrorCode", "MissingDomain", "ErrorMessage", "domain is required");
            }
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString();
            credentials.put(keyId, token);
            // The Expiration given here is never checked again in this stub, so issued credentials
            // stay usable for as long as the server runs, whereas OSS refuses requests made with
            // an expired security token.
            return Map.of("StatusCode", 200, "AccessKeyId", keyId, "AccessKeySecret", UUID.randomUUID().toString(),
                    "SecurityToken", token, "Expiration", Instant.now().plusSeconds(3600).toString());
        });
        server.route("/" + bucket + "/", this::object);
    }

    private Object addArticle(ReplacementServer.Request r) {
        Map<String, Object> article = new LinkedHashMap<>();
        int id = nextId.incrementAndGet();
        article.put("informationId", id);
        article.put("userId", r.param("userId"));
        for (String name : new String[]{"title", "content", "img", "tagIds", "keywords", "intro", "source"}) {
            article.put(name, r.param(name));
        }
        for (String name : new String[]{"is_check_comment", "is_comment", "is_original", "plate_id", "type"}) {
            article.put(name, Integer.parseInt(r.param(name)));
        }
        // a picture set or video sends its media as imageArrs; other articles list their covers (img)
        article.put("imageArrs", split(r.param("imageArrs") != null ? r.param("imageArrs") : r.param("img")));
        articles.put(id, article);
        String showMsg = "";
        for (Map<String, Object> plate : plates) {
            if (plate.get("id").equals(article.get("plate_id"))) {
                showMsg = "已提交至" + plate.get("name") + "审核";
            }
        }
        return Map.of("code", 200, "message", "发布成功", "showMsg", showMsg);
    }

    private Object update(ReplacementServer.Request r) {
        Map<String, Object> sent = ReplacementServer.GSON.fromJson(r.bodyText(), new TypeToken<Map<String, Object>>() {
        }.getType());
        int id = ((Number) sent.get("informationId")).intValue();
        Map<String, Object> article = articles.get(id);
        if (article == null) {
            return Map.of("code", 404, "message", "稿件不存在");
        }
        // the sent article replaces the stored one; what it leaves out (null) is cleared
        for (String name : new String[]{"title", "content", "img", "imageArrs", "is_comment", "is_check_comment",
                "is_original", "type", "tagIds", "keywords", "intro", "source"}) {
            article.remove(name);
        }
        for (Map.Entry<String, Object> entry : sent.entrySet()) {
            Object value = entry.getValue() instanceof Double ? (Object) ((Double) entry.getValue()).intValue() : entry.getValue();
            article.put(entry.getKey(), value);
        }
        return Map.of("code", 200, "message", "修改成功");
    }

    /** An object of the bucket: PUT with credentials from the STS URL stores it, GET reads it. */
    private Object object(ReplacementServer.Request r) {
        String key = r.path.substring(bucket.length() + 2);
        if ("PUT".equals(r.method)) {
            String auth = header(r, "Authorization");
            String keyId = auth == null || !auth.startsWith("OSS ") ? null : auth.substring(4, auth.lastIndexOf(':'));
            // Only the access key id taken from the "OSS id:signature" header and the matching
            // security token are checked in this stub; OSS also recomputes the request's signature
            // with the key secret and rejects the upload on a mismatch.
            if (!uploadsOpen || keyId == null || !credentials.containsKey(keyId) || !credentials.get(keyId).equals(header(r, "x-oss-security-token"))) {
                // A refused upload throws here, whereas OSS answers the PUT with HTTP 403 and an
                // AccessDenied error document.
                throw new IllegalStateException("AccessDenied");
            }
            objects.put(key, r.body);
            return new byte[0];
        }
        byte[] body = objects.get(key);
        if (body == null) {
            // A missing object throws here, whereas OSS answers with HTTP 404 and a NoSuchKey
            // error document.
            throw new IllegalStateException("NoSuchKey");
        }
        return body;
    }

    private Map<String, Object> withTags(Map<String, Object> article) {
        Map<String, Object> copy = new LinkedHashMap<>(article);
        List<Map<String, Object>> tagList = new ArrayList<>();
        for (String id : split((String) article.get("tagIds"))) {
            for (Map<String, Object> tag : tags) {
                if (tag.get("id").toString().equals(id)) {
                    tagList.add(tag);
                }
            }
        }
        copy.put("tagList", tagList);
        return copy;
    }

    /** Answers only requests signed as the app signs them: authorization = md5(key + time) + time + guid. */
    private static ReplacementServer.Handler signed(ReplacementServer.Handler handler) {
        return r -> {
            String time = header(r, "time");
            String guid = header(r, "guid");
            String auth = header(r, "authorization");
            if (time == null || guid == null || !md5(ServerConfig.AUTHORIZATION_KEY + time).concat(time + guid).equals(auth)) {
                throw new IllegalStateException("bad signature");
            }
            return handler.handle(r);
        };
    }

    private static String header(ReplacementServer.Request r, String name) {
        for (Map.Entry<String, List<String>> entry : r.headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private static List<Map<String, Object>> list(JsonElement json) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", object.get("id").getAsInt());
            item.put("name", object.get("name").getAsString());
            list.add(item);
        }
        return list;
    }

    /** A data file beside this class: from the class path, else from stubs/replacement/server/. */
    static String readData(String name) {
        try (InputStream in = MatrixRoutes.class.getResourceAsStream(name)) {
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    StringBuilder text = new StringBuilder();
                    char[] buffer = new char[4096];
                    for (int n; (n = reader.read(buffer)) > 0; ) {
                        text.append(buffer, 0, n);
                    }
                    return text.toString();
                }
            }
            return new String(Files.readAllBytes(Paths.get("stubs/replacement/server", name)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("can't read " + name, e);
        }
    }
}
