/*
 * Static entry point that starts one fresh builder per request. The factories that take a Context
 * can turn on the disk cache through cache(true). get and postJson pass no Context, so caching
 * stays off for them.
 */
package com.sydedex.http;

import android.content.Context;

import com.sydedex.http.builder.DownloadBuilder;
import com.sydedex.http.builder.GetRequestBuilder;
import com.sydedex.http.builder.PostJsonBuilder;

/**
 * Entry to the http builders; cacheSize (MB) and cacheTime (hours) size the disk cache.
 */
public class HttpClient {
    public static int cacheSize = 50;
    /**
     * 24 * 7 = 168 hours, one week.
     */
    public static int cacheTime = 24 * 7;

    public static GetRequestBuilder get() {
        // A null Context means cache(true) on this builder leaves the cache directory null.
        return new GetRequestBuilder(null);
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder();
    }

    public static GetRequestBuilder image(Context context) {
        return new GetRequestBuilder(context);
    }

    public static DownloadBuilder download(Context context) {
        return new DownloadBuilder(context);
    }
}
