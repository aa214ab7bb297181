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

public class BackendServer {
    public static final String PREFIX = "/xy/";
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
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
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
        try {
            return Integer.parseInt(fields.getOrDefault(name, ""));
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
        for (JsonElement follow : table("follows")) {
            JsonArray pair = follow.getAsJsonArray();
            if (pair.get(0).getAsInt() == from && pair.get(1).getAsInt() == to) {
                return true;
            }
        }
        return false;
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
