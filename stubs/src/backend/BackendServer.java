/*
 * Stand-in for the app's backend, a server that can't be had here: a small HTTP server on this
 * machine that answers the app's endpoints from the data of backend-seed.json, kept in memory and
 * changed by the requests as the real backend would.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public static final String PREFIX = "/xy/";
    static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** One endpoint: the form fields and the calling user's id (0 when logged out) give the data. */
    interface Endpoint {
        JsonElement answer(Map<String, String> fields, int userId) throws Failure;
    }

    /** A request the backend refuses, with its message. */
    static class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        endpoints.put("agreement/detail", (f, me) -> find("documents", "type", intField(f, "type")));
        endpoints.put("user/info", (f, me) -> userFor(find("users", "userId", intField(f, "userId")), me));
        endpoints.put("user/login", (f, me) -> login(f.getOrDefault("account", "")));
        endpoints.put("user/update", (f, me) -> {
            JsonObject user = find("users", "userId", loggedIn(me));
            user.addProperty("nickname", f.getOrDefault("nickname", ""));
            user.addProperty("sign", f.getOrDefault("sign", ""));
            return userFor(user, me);
        });
        endpoints.put("user/care", (f, me) -> care(loggedIn(me), intField(f, "userId")));
        endpoints.put("video/list_user", (f, me) -> userVideos(intField(f, "userId"), intField(f, "type"), intField(f, "pageNum")));
        endpoints.put("post/list_user", (f, me) -> page(select("posts", p -> p.get("userId").getAsInt() == intField(f, "userId")
                && p.get("type").getAsInt() == 1), intField(f, "pageNum")));
        endpoints.put("shop/goods", (f, me) -> page(select("goods", g -> g.get("userId").getAsInt() == intField(f, "userId")),
                intField(f, "pageNum")));
        endpoints.put("video/list", (f, me) -> page(posts(select("posts", p -> p.get("type").getAsInt() == 0), me),
                intField(f, "pageNum")));
        endpoints.put("post/praise", (f, me) -> {
            JsonObject post = find("posts", "id", intField(f, "objectId"));
            boolean praised = toggle("praises", loggedIn(me), post.get("id").getAsInt());
            post.addProperty("praiseNum", String.valueOf(post.get("praiseNum").getAsInt() + (praised ? 1 : -1)));
            return postFor(post, me);
        });
        endpoints.put("post/collect", (f, me) -> new JsonPrimitive(toggle("collects", loggedIn(me),
                find("posts", "id", intField(f, "objectId")).get("id").getAsInt()) ? 1 : 0));
        endpoints.put("post/vote", (f, me) -> {
            JsonObject post = find("posts", "id", intField(f, "objectId"));
            if (related("votes", loggedIn(me), post.get("id").getAsInt())) {
                throw new Failure("不能重复投票");
            }
            toggle("votes", me, post.get("id").getAsInt());
            return postFor(post, me);
        });
        endpoints.put("post/delete", (f, me) -> {
            JsonObject post = find("posts", "id", intField(f, "objectId"));
            if (post.get("userId").getAsInt() != loggedIn(me)) {
                throw new Failure("只能删除自己的作品");
            }
            table("posts").remove(post);
            return new JsonPrimitive(post.get("id").getAsInt());
        });
        endpoints.put("comment/list", (f, me) -> page(posts(select("comments",
                c -> c.get("objectId").getAsInt() == intField(f, "objectId")), me), intField(f, "pageNum")));
        endpoints.put("gift/list", (f, me) -> page(table("gifts"), 1));
        endpoints.put("gift/send", (f, me) -> {
            JsonObject gift = find("gifts", "id", intField(f, "giftId"));
            JsonObject wallet = find("users", "userId", loggedIn(me)).getAsJsonObject("walletInfo");
            double balance = wallet.get("balanceX").getAsDouble() - gift.get("money").getAsDouble();
            if (balance < 0) {
                throw new Failure("余额不足");
            }
            wallet.addProperty("balanceX", balance);
            JsonArray sent = new JsonArray();
            sent.add(me);
            sent.add(intField(f, "userId"));
            sent.add(intField(f, "objectId"));
            sent.add(gift.get("id"));
            table("giftsSent").add(sent);
            return new JsonPrimitive(table("giftsSent").size());
        });
        endpoints.put("notice/list_user", (f, me) -> {
            JsonArray users = new JsonArray();
            for (String id : f.getOrDefault("ids", "").split(",")) {
                users.add(userFor(find("users", "userId", parseInt(id.trim(), "ids")), me));
            }
            return users;
        });
        endpoints.put("hongbao/receive", (f, me) -> {
            JsonObject wallet = find("users", "userId", loggedIn(me)).getAsJsonObject("walletInfo");
            // A packet (the id of its message) is claimed once.
            JsonPrimitive packet = new JsonPrimitive(f.getOrDefault("msgId", ""));
            if (table("hongbaoClaims").contains(packet)) {
                throw new Failure("红包已领取");
            }
            table("hongbaoClaims").add(packet);
            wallet.addProperty("balanceX", wallet.get("balanceX").getAsDouble() + Double.parseDouble(f.getOrDefault("money", "0")));
            return wallet.get("balanceX");
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.createContext(PREFIX + "files/", this::file);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give the app's "backend.url" setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject answer = new JsonObject();
        synchronized (data) {
            try {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    throw new Failure("no such endpoint: " + path);
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer.add("data", endpoint.answer(parseForm(body), userOf(exchange.getRequestHeaders().getFirst("token_xy"))));
                answer.addProperty("code", 200);
                answer.addProperty("msg", "success");
            } catch (Failure | RuntimeException e) {
                answer.addProperty("code", 500);
                answer.addProperty("msg", e.getMessage());
            }
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The files the posts' urls name (their videos). */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring((PREFIX + "files/").length());
        try (InputStream in = BackendServer.class.getResourceAsStream("/files/" + name.replaceAll("[^A-Za-z0-9._-]", ""))) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static int intField(Map<String, String> fields, String name) throws Failure {
        return parseInt(fields.getOrDefault(name, ""), name);
    }

    static int parseInt(String value, String name) throws Failure {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure("bad " + name);
        }
    }

    JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The row of the table whose key equals value. */
    JsonObject find(String table, String key, int value) throws Failure {
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get(key).getAsInt() == value) {
                return row.getAsJsonObject();
            }
        }
        throw new Failure("not found: " + table + " " + key + "=" + value);
    }

    /** A row test that may refuse the request. */
    interface Test {
        boolean test(JsonObject row) throws Failure;
    }

    JsonArray select(String table, Test test) throws Failure {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            if (test.test(row.getAsJsonObject())) {
                rows.add(row);
            }
        }
        return rows;
    }

    boolean related(String table, int userId, int objectId) {
        for (JsonElement pair : table(table)) {
            if (pair.getAsJsonArray().get(0).getAsInt() == userId && pair.getAsJsonArray().get(1).getAsInt() == objectId) {
                return true;
            }
        }
        return false;
    }

    /** Page pageNum (from 1) of the rows, PAGE_SIZE a page, with the total. */
    static JsonObject page(JsonArray rows, int pageNum) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        answer.add("list", list);
        answer.addProperty("total", rows.size());
        answer.addProperty("isLastPage", pageNum * PAGE_SIZE >= rows.size());
        return answer;
    }

    /** Type 0: the user's videos; 4: the videos they collected; 5: the videos they liked. */
    JsonObject userVideos(int userId, int type, int pageNum) throws Failure {
        String relation = type == 4 ? "collects" : type == 5 ? "praises" : null;
        return page(select("posts", p -> p.get("type").getAsInt() == 0 && (relation == null
                ? p.get("userId").getAsInt() == userId : related(relation, userId, p.get("id").getAsInt()))), pageNum);
    }

    /** A session for the account's user; an unknown account gets a new user. */
    JsonObject login(String account) throws Failure {
        if (account.isEmpty()) {
            throw new Failure("请输入账号");
        }
        JsonObject user = null;
        for (JsonElement row : table("users")) {
            if (row.getAsJsonObject().get("username").getAsString().equals(account)) {
                user = row.getAsJsonObject();
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", table("users").size() + 1);
            user.addProperty("username", account);
            user.addProperty("fansNum", "0");
            user.addProperty("caresNum", "0");
            user.addProperty("praiseNum", "0");
            table("users").add(user);
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.add("userId", user.get("userId"));
        table("sessions").add(session);
        return session;
    }

    static int loggedIn(int userId) throws Failure {
        if (userId == 0) {
            throw new Failure("请先登录");
        }
        return userId;
    }

    /** Toggles the follow from the user to the other and both users' counts. */
    JsonObject care(int me, int other) throws Failure {
        JsonObject target = find("users", "userId", other);
        JsonObject self = find("users", "userId", me);
        int delta = toggle("follows", me, other) ? 1 : -1;
        target.addProperty("fansNum", String.valueOf(Integer.parseInt(target.get("fansNum").getAsString()) + delta));
        self.addProperty("caresNum", String.valueOf(Integer.parseInt(self.get("caresNum").getAsString()) + delta));
        return userFor(target, me);
    }

    /** The user of a login token, 0 for none. */
    int userOf(String token) {
        for (JsonElement session : table("sessions")) {
            if (session.getAsJsonObject().get("token").getAsString().equals(token)) {
                return session.getAsJsonObject().get("userId").getAsInt();
            }
        }
        return 0;
    }

    boolean follows(int from, int to) {
        return related("follows", from, to);
    }

    /** Adds the pair to the relation table, or takes it out; true when it is now in. */
    boolean toggle(String table, int userId, int objectId) {
        for (JsonElement pair : table(table)) {
            if (pair.getAsJsonArray().get(0).getAsInt() == userId && pair.getAsJsonArray().get(1).getAsInt() == objectId) {
                table(table).remove(pair);
                return false;
            }
        }
        JsonArray pair = new JsonArray();
        pair.add(userId);
        pair.add(objectId);
        table(table).add(pair);
        return true;
    }

    /** A post (or comment) as the viewer sees it: with its author, isPraise, isVote and a full url. */
    JsonObject postFor(JsonObject post, int viewer) throws Failure {
        JsonObject copy = post.deepCopy();
        copy.add("userInfo", userFor(find("users", "userId", post.get("userId").getAsInt()), viewer));
        int id = post.get("id").getAsInt();
        copy.addProperty("isPraise", related("praises", viewer, id) ? 1 : 0);
        copy.addProperty("isVote", related("votes", viewer, id) ? 1 : 0);
        if (post.has("url") && post.get("url").getAsString().startsWith("files/")) {
            copy.addProperty("url", getUrl() + post.get("url").getAsString());
        }
        return copy;
    }

    JsonArray posts(JsonArray rows, int viewer) throws Failure {
        JsonArray answer = new JsonArray();
        for (JsonElement row : rows) {
            answer.add(postFor(row.getAsJsonObject(), viewer));
        }
        return answer;
    }

    /** A user's profile as the viewer sees it: with isCare, whether the viewer follows them. */
    JsonObject userFor(JsonObject user, int viewer) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("isCare", follows(viewer, user.get("userId").getAsInt()) ? 1 : 0);
        return copy;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 9091).start();
        System.out.println("backend stand-in at " + server.getUrl());
    }
}
