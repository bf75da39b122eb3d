/*
 * Holds shared request settings: a fixed 15,000 ms timeout, plus an optional SSL socket factory
 * and main-thread listener that stay null until set.
 */
package torvora.config;

import javax.net.ssl.SSLSocketFactory;

import mediation.async.MainThreadCallback;

public abstract class RequestOptions<T extends MainThreadCallback> {

    public final int timeout = 15 * 1000;
    public SSLSocketFactory sslSocketFactory;
    public T listener;

    public RequestOptions() {
        this.sslSocketFactory = null;
        this.listener = null;
    }

}
