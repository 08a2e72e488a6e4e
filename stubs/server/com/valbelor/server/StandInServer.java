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
        /** The file parts of a multipart request: part name to the file name sent. */
        final Map<String, String> files = new LinkedHashMap<>();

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
    /** The last SMS code "sent" to each phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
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
        smsCodes.clear();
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

    /** "Sends" a new six-digit SMS code to the phone: keeps it and prints it on the console. */
    String sendSmsCode(String phone) {
        return sendSmsCode(phone, 6);
    }

    /** As sendSmsCode, with a code of the given number of digits (the withdraw screen reads 4). */
    String sendSmsCode(String phone, int digits) {
        String code = String.format("%0" + digits + "d", new java.util.Random().nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Uses up the code sent to the phone; fails when it is not the last one sent there. */
    void useSmsCode(String phone, String code) throws Failure {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Failure(CODE_FAILURE, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** The last SMS code sent to the phone and not used yet, or null: for tests, which read it as a user reads the SMS. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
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
        Map<String, String> files = new LinkedHashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(method) && contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(readAll(exchange.getRequestBody()), contentType, params, files);
        } else if ("POST".equals(method)) {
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
                    Request request = new Request(method, path, params);
                    request.files.putAll(files);
                    answer = endpoint.answer(request);
                }
                if (answer instanceof FileAnswer) {
                    sendFile(exchange, ((FileAnswer) answer).bytes);
                    return;
                }
                if (answer instanceof byte[]) {
                    // An image the server drew (a PNG), sent as it is.
                    sendRaw(exchange, "image/png", (byte[]) answer);
                    return;
                }
                envelope.addProperty("code", CODE_SUCCESS);
                envelope.addProperty("msg", "成功");
                envelope.add("data", gson.toJsonTree(answer));
            } catch (Failure failure) {
                envelope.addProperty("code", failure.code);
                envelope.addProperty("msg", failure.getMessage());
            } catch (RuntimeException unexpected) {
                unexpected.printStackTrace();
                envelope.addProperty("code", CODE_FAILURE);
                envelope.addProperty("msg", String.valueOf(unexpected.getMessage()));
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file to download, sent whole or, for a "Range: bytes=from-to" request, in part. */
    static class FileAnswer {
        final byte[] bytes;

        FileAnswer(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = file.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            from = Integer.parseInt(bounds[0].trim());
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(bounds[1].trim()));
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        byte[] body = java.util.Arrays.copyOfRange(file, from, to + 1);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendRaw(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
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

    /**
     * Reads a multipart/form-data body: text parts go into params, file parts (those with a
     * filename) into files as part name to file name.
     */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, String> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so text parts can be decoded back as UTF-8.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                files.put(name.group(1), fileName.group(1));
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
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
