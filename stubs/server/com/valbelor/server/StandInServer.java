/*
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on loopback that
 * answers the endpoints the app calls, computed from data held in memory and seeded from
 * seed.json beside this file. Answers use the app's HttpResult envelope {code, msg, data}.
 */
package com.valbelor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    public static final String CODE_SUCCESS = "00";
    public static final String CODE_FAILURE = "01";
    public static final String CODE_NOT_LOGGED_IN = "03";

    /** An endpoint: computes the answer's data from the request, or throws Failure. */
    interface Endpoint {
        Object answer(Request request) throws Failure;
    }

    /** A failed answer: its code and message go into the envelope. */
    static class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The query and form parameters of one request. */
    static class Request {
        final String method;
        final String path;
        final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        String param(String name) {
            return params.get(name);
        }

        String required(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(CODE_FAILURE, "缺少参数" + name);
            }
            return value;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** Signed-in sessions: token to user id. */
    final Map<String, String> sessions = new HashMap<>();
    JsonObject data;
    private HttpServer http;

    public StandInServer() {
        reset();
        register();
    }

    /** Puts the data back to the seed and ends every session. */
    public synchronized void reset() {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        received.clear();
    }

    /** Each area of the app registers the endpoints it calls. */
    private void register() {
        StartEndpoints.register(this);
        AccountEndpoints.register(this);
        MeEndpoints.register(this);
        HomeEndpoints.register(this);
        DiscoveryEndpoints.register(this);
        ProfileEndpoints.register(this);
        ShopEndpoints.register(this);
        MallEndpoints.register(this);
        OrderEndpoints.register(this);
        TimeCardEndpoints.register(this);
        FileEndpoints.register(this);
    }

    /** Answers "METHOD path" (path without the leading slash) with the endpoint. */
    void on(String key, Endpoint endpoint) {
        endpoints.put(key, endpoint);
    }

    /** The array held under a top-level key of the data, made empty when absent. */
    JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /**
     * One page of a list, as the app's ListEntitiy reads it: list, isLastPage ("1" on the last
     * page), total and totalRows. Pages count from 1.
     */
    static JsonObject page(List<JsonElement> items, String pageNumber, String pageSize) {
        int number = pageNumber == null || pageNumber.isEmpty() ? 1 : Integer.parseInt(pageNumber);
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int from = Math.min(items.size(), Math.max(0, (number - 1) * size));
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonElement item : items.subList(from, to)) {
            list.add(item.deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("isLastPage", to >= items.size() ? "1" : "0");
        page.addProperty("total", String.valueOf(items.size()));
        page.addProperty("totalRows", items.size());
        return page;
    }

    /** The user whose session token the request carries. */
    JsonObject signedInUser(Request request) throws Failure {
        String userId = sessions.get(request.param("token"));
        if (userId == null) {
            throw new Failure(CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return find(data.getAsJsonArray("users"), "uid", userId);
    }

    /** Starts a session for a user and returns its token. */
    public String signIn(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            sessions.put(token, userId);
        }
        return token;
    }

    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (value != null && value.equals(string(object, field))) {
                return object;
            }
        }
        return null;
    }

    static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Binds to 127.0.0.1 on the given port, or a free one for 0. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The "METHOD path" of every request received, in order. */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** A copy of the data the server holds now, for reading it from tests. */
    public synchronized JsonObject snapshot() {
        return data.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(method)) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        String key = method + " " + path;
        received.add(key);
        System.out.println("[stand-in server] " + key + " " + params.keySet());

        JsonObject envelope = new JsonObject();
        Endpoint endpoint = endpoints.get(key);
        int status = 200;
        if (endpoint == null) {
            status = 404;
            envelope.addProperty("code", CODE_FAILURE);
            envelope.addProperty("msg", "no such endpoint: " + key);
        } else {
            try {
                Object answer;
                synchronized (this) {
                    answer = endpoint.answer(new Request(method, path, params));
                }
                envelope.addProperty("code", CODE_SUCCESS);
                envelope.addProperty("msg", "成功");
                envelope.add("data", gson.toJsonTree(answer));
            } catch (Failure failure) {
                envelope.addProperty("code", failure.code);
                envelope.addProperty("msg", failure.getMessage());
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: the port is the system property server.port (8080 by default). */
    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("server.port", 8080);
        StandInServer server = new StandInServer().start(port);
        System.out.println("[stand-in server] listening on " + server.getBaseUrl());
    }
}
