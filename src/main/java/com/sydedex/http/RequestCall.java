/*
 * Builds a Request from a builder and passes itself and an optional callback to a
 * DefaultDispatcher. getDiskCache opens a cache in the request's directory, sized and aged from
 * HttpClient settings.
 */
package com.sydedex.http;

import com.sydedex.http.impl.IHttpCallback;

import mediation.cache.CacheManager;
import mediation.cache.DiskCache;
import mediation.dispatch.DefaultDispatcher;
import mediation.dispatch.Dispatcher;
import mediation.request.Request;
import mediation.request.RequestBuilder;
import mediation.request.UriRequest;

/**
 * Executable http request
 */
public class RequestCall {
    private final Request request;
    /**
     * 执行http请求的调度器
     */
    private Dispatcher dispatcher;
    /**
     * 请求响应的缓存管家
     */
    private DiskCache diskCache;

    public RequestCall(RequestBuilder builder) {
        request = builder.build();
        dispatcher = new DefaultDispatcher();
    }

    public void execute() {
        execute(null);
    }

    public void execute(IHttpCallback callback) {
        dispatcher.dispatch(this, callback);
    }

    public DiskCache getDiskCache() {
        // Each call with a directory opens a new CacheManager; without one, the last opened cache
        // or null is returned.
        if (request.getCacheDir() != null) {
            CacheManager cacheManager = new CacheManager(request.getCacheDir());
            int sizeMb = HttpClient.cacheSize;
            long sizeBytes = 1024L * 1024 * sizeMb;
            // cacheSize is in MB: 50 gives 52,428,800 bytes; zero or negative falls back to
            // 104,857,600 (100 MB).
            long size = sizeMb <= 0 ? 1024 * 1024 * 100 : sizeBytes;
            int hours = HttpClient.cacheTime;
            long live = hours * 3600L * 1000;
            // cacheTime is in hours: 2 gives 7,200,000 ms; zero or negative falls back to ten
            // days, 864,000,000 ms.
            long maxAgeMs = hours <= 0 ? 1000L * 3600 * 24 * 10 : live;
            diskCache = cacheManager.open(size, maxAgeMs);
        }
        return diskCache;
    }

    /**
     * 获取原始的request对象
     */
    public Request getRequest() {
        return request;
    }

    /**
     * Get HttpUriRequest
     */
    public UriRequest getUriRequest() {
        return new UriRequest(request);
    }

}
