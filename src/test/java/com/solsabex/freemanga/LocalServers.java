package com.solsabex.freemanga;

import com.solsabex.freemanga.server.ComicServer;

/** Starts the local stand-in servers once and points the app's one server setting at them. */
public final class LocalServers {

    private static String base;

    private LocalServers() {
    }

    public static synchronized String start() throws java.io.IOException {
        if (base == null) {
            base = new ComicServer().start(0);
            System.setProperty("freemanga.server", base);
        }
        return base;
    }
}
