// Stand-in for the app's own server (not to be had): a small working replacement on this machine, serving the
// endpoints of mediation.comic.ComicApi, the notice host and the web pages from the catalogue in catalog.json.
// State lives in memory for the life of the server. Run alone: see README.
package com.solsabex.freemanga.server;

import com.google.gson.Gson;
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
import java.util.Map;
import java.util.function.Function;

public class ComicServer {

    /** One request: its path and its query and form parameters. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] body = new byte[0];

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }
    }

    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    /** Serves on 127.0.0.1 at the given port (0: a free one) and returns its base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Req req = new Req(path);
        parse(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        Function<Req, Object> handler = routes.get(path);
        int status = 200;
        byte[] out;
        if (handler == null) {
            status = 404;
            out = ("no such page: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Object result = handler.apply(req);
            out = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[server] " + ex.getRequestMethod() + " /" + path + " " + req.params + " -> " + status);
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ComicServer server = new ComicServer();
        System.out.println("serving at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
