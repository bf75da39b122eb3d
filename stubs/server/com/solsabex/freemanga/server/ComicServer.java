// Part of the stand-in for the app's server (not to be had): the HTTP frame and main; state lives in memory.
package com.solsabex.freemanga.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Serves the endpoints of mediation.comic.ComicApi, the notice host and the web pages from the catalogue in catalog.json
 * (Catalog), with Accounts and the routes in ComicRoutes and UserRoutes. Run alone: see README.
 */
public class ComicServer {

    /** One request: its path and its query and form parameters. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** File parts of a multipart body, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public byte[] body = new byte[0];

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** The parameter, or "" when absent. */
        public String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        /** The parameter as a number, or the fallback when absent or not a number. */
        public long num(String name, long fallback) {
            try {
                return Long.parseLong(str(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** An answer that is not JSON: its content type and bytes. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A refusal: answered as {code, msg} with a code other than "200". */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The ResponseDateT shape: code "200", a message and the data. */
    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> ok(Object data) {
        return ok("ok", data);
    }

    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private String base = "http://127.0.0.1/";
    /** The accounts and the codes they were sent (tests read them here, as from the mail log). */
    final Accounts accounts;

    public ComicServer() {
        Catalog catalog = Catalog.load();
        accounts = new Accounts(catalog);
        new ComicRoutes(this, catalog, accounts);
        new UserRoutes(this, catalog, accounts);
        new AdRoutes(this);
    }

    /** Serves on 127.0.0.1 at the given port (0: a free one) and returns its base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    /** The base URL answers build their absolute links from (images, pages, the APK). */
    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        // From the raw text: a path starting "//" (a host address ending in "/" joined to "/path") has no authority here.
        String path = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("[?#].*$", ""), StandardCharsets.UTF_8)
                .replaceAll("^/+|/+$", "");
        Req req = new Req(path);
        parse(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(type, req);
        }
        Function<Req, Object> handler = routes.get(path);
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        String note = "";
        if (handler == null) {
            status = 404;
            contentType = "text/plain; charset=utf-8";
            out = ("no such page: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Object result;
            try {
                result = handler.apply(req);
            } catch (Fail f) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
                result = answer;
                note = " (" + f.code + " " + f.getMessage() + ")";
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                result = "server error: " + e;
            }
            if (result instanceof Raw) {
                contentType = ((Raw) result).type;
                out = ((Raw) result).body;
            } else {
                out = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        }
        Map<String, String> shown = new HashMap<>(req.params);
        shown.computeIfPresent("password", (k, v) -> "***");
        System.out.println("[server] " + ex.getRequestMethod() + " /" + path + " " + shown + " -> " + status + note);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, file parts (those with a filename) to files. */
    private static void multipart(String type, Req req) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ComicServer server = new ComicServer();
        String base = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("serving at " + base);
    }
}
