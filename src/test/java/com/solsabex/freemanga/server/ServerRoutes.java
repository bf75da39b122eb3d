package com.solsabex.freemanga.server;

import java.util.function.Function;
import java.util.function.UnaryOperator;

/** A path of the stand-in server answered otherwise (e.g. failing) until the returned handle puts its own back. */
public final class ServerRoutes {

    private ServerRoutes() {
    }

    /** The path's handler becomes what {@code change} makes of it; closing the handle restores it. */
    public static AutoCloseable answer(ComicServer server, String path,
            UnaryOperator<Function<ComicServer.Req, Object>> change) {
        Function<ComicServer.Req, Object> own = server.routes.get(path);
        server.route(path, change.apply(own));
        return () -> server.route(path, own);
    }
}
