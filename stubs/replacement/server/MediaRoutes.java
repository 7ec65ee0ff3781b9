/*
 * Stand-in for the app server's media-account (matrix) endpoints: the accounts (seeded from
 * media_matrix.json beside this file), who follows which account, and the follower counts, in memory.
 */
package replacement.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaRoutes {

    /** One account, in the shape the app's AreaMatrix reads. */
    public static class Account {
        public int matrixId;
        public String matrixName;
        public String matrixLogo;
        public int followNum;
        public int isFollow;
        public int isJump;
        public String androidAddress;
        public String androidParams;
    }

    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> follows = new HashMap<>();

    public MediaRoutes(ReplacementServer server) throws IOException {
        List<Account> seed;
        InputStream in = MediaRoutes.class.getResourceAsStream("media_matrix.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/replacement/server/media_matrix.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = ReplacementServer.GSON.fromJson(reader, new TypeToken<List<Account>>() {}.getType());
        }
        for (Account account : seed) {
            accounts.put(account.matrixId, account);
        }
        server.route("/api/matrix/list", r -> list(r.param("userId")));
        server.route("/api/matrix/info", r -> info(r.param("matrixId"), r.param("userId")));
        server.route("/api/matrix/follow", r -> follow(r.param("matrixId"), r.param("userId"), true));
        server.route("/api/matrix/cancelFollow", r -> follow(r.param("matrixId"), r.param("userId"), false));
    }

    public synchronized boolean isFollowing(String userId, int matrixId) {
        return follows.getOrDefault(userId, Set.of()).contains(matrixId);
    }

    private synchronized Account view(Account account, String userId) {
        Account copy = ReplacementServer.GSON.fromJson(ReplacementServer.GSON.toJson(account), Account.class);
        copy.isFollow = isFollowing(userId, account.matrixId) ? 1 : 0;
        return copy;
    }

    private synchronized Object list(String userId) {
        List<Account> list = new ArrayList<>();
        for (Account account : accounts.values()) {
            list.add(view(account, userId));
        }
        return Map.of("code", 200, "message", "ok", "data", list);
    }

    private synchronized Object info(String matrixId, String userId) {
        Account account = matrixId == null ? null : accounts.get(Integer.valueOf(matrixId));
        if (account == null) {
            return Map.of("code", 404, "message", "媒体号不存在");
        }
        return Map.of("code", 200, "message", "ok", "data", view(account, userId));
    }

    /** Follows or cancels; refuses an unknown account, no user, or a state the user is already in. */
    public synchronized Object follow(String matrixId, String userId, boolean follow) {
        Account account = matrixId == null ? null : accounts.get(Integer.valueOf(matrixId));
        if (account == null) {
            return Map.of("code", 404, "message", "媒体号不存在");
        }
        if (userId == null || userId.isEmpty() || "0".equals(userId)) {
            return Map.of("code", 401, "message", "请先登录");
        }
        Set<Integer> followed = follows.computeIfAbsent(userId, k -> new HashSet<>());
        if (followed.contains(account.matrixId) == follow) {
            return Map.of("code", 400, "message", follow ? "已关注该媒体号" : "未关注该媒体号");
        }
        if (follow) {
            followed.add(account.matrixId);
            account.followNum++;
        } else {
            followed.remove(account.matrixId);
            account.followNum--;
        }
        return Map.of("code", 200, "message", follow ? "关注成功" : "已取消关注", "data", view(account, userId));
    }
}
