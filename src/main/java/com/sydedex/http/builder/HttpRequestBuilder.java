/*
 * Shared base of the request builders. Each setter writes straight into one RequestBuilder and
 * returns the subclass type, so calls chain without casts. build wraps that RequestBuilder in a
 * RequestCall. Setters only assign, so when a setter is called twice the later call wins.
 */
package com.sydedex.http.builder;

import android.content.Context;

import com.sydedex.http.RequestCall;

import java.io.File;

import javax.net.ssl.SSLSocketFactory;

import mediation.request.RequestBuilder;

/**
 * Common setters of the http client's builders; each returns the builder's own type.
 */
public abstract class HttpRequestBuilder<T extends HttpRequestBuilder<T>> {
    /**
     * The single request description that every setter fills and build hands to RequestCall.
     */
    protected final RequestBuilder request = new RequestBuilder();
    protected final Context context;

    protected HttpRequestBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // The cast holds only while each subclass names itself as T, as DownloadBuilder,
        // GetRequestBuilder and PostJsonBuilder do.
        return (T) this;
    }

    public T log(boolean log) {
        request.log = log;
        return self();
    }

    public T url(String url) {
        request.url = url;
        return self();
    }

    public T sslSocketFactory(SSLSocketFactory factory) {
        request.sslSocketFactory = factory;
        return self();
    }

    /** Accept any host name on https (test servers). */
    public T sslTrustHost(boolean trust) {
        request.sslTrustHost = trust;
        return self();
    }

    public T connectTimeout(int ms) {
        request.connectTimeout = ms;
        return self();
    }

    public T readTimeout(int ms) {
        request.readTimeout = ms;
        return self();
    }

    public T addHeader(String name, String value) {
        request.headers.put(name, value);
        return self();
    }

    public T tag(Object tag) {
        request.tag = tag;
        return self();
    }

    /** Keep responses in the app's disk cache (needs the builder's Context). */
    public T cache(boolean cache) {
        // The cache directory is http_cache under the app's cache dir. It is null when cache is
        // false or the builder has no Context, which is so for get() and postJson(). A later
        // cache(false) clears an earlier cache(true).
        request.cacheDir = cache && context != null ? new File(context.getCacheDir(), "http_cache") : null;
        return self();
    }

    public RequestCall build() {
        return new RequestCall(request);
    }
}
