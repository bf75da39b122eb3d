package com.solsabex.freemanga;

import com.solsabex.freemanga.server.ComicServer;

/** Starts the local stand-in servers once and points the app's one server setting at them. */
public final class LocalServers {

    private static String base;
    private static ComicServer server;

    private LocalServers() {
    }

    public static synchronized String start() throws java.io.IOException {
        if (base == null) {
            server = new ComicServer();
            base = server.start(0);
            System.setProperty("freemanga.server", base);
        }
        return base;
    }

    /** The running stand-in server, for tests that read what it keeps (e.g. the codes it mailed). */
    public static ComicServer server() {
        return server;
    }
}
