package com.solsabex.freemanga.ads;

import com.google.gson.Gson;
import com.solsabex.freemanga.LocalServers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** What the ad servers' stand-in counted (GET ssp/stats), and its settings (POST ssp/settings). */
public final class AdServerStats {

    private AdServerStats() {
    }

    /** How often the stand-in saw a request or ping, e.g. "policy", "placement:ID", "ad:PMID", "imp:PMID". */
    public static int count(String name) {
        Map<?, ?> all = new Gson().fromJson(call("ssp/stats", "GET"), Map.class);
        Object n = all.get(name);
        return n == null ? 0 : ((Number) n).intValue();
    }

    /** E.g. "fill=0&pmid=ID". */
    public static void set(String query) {
        call("ssp/settings?" + query, "POST");
    }

    private static String call(String path, String method) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LocalServers.start() + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
