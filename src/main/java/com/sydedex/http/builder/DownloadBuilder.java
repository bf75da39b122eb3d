/*
 * Builder for file downloads. It is a GET with a longer read timeout, plus the target path.
 */
package com.sydedex.http.builder;

import android.content.Context;

public class DownloadBuilder extends HttpRequestBuilder<DownloadBuilder> {

    public DownloadBuilder(Context context) {
        super(context);
        request.method = "GET";
        // Default of 30 seconds. A later readTimeout call overwrites it, because setters just
        // assign.
        request.readTimeout = 30000;
    }

    /** The file the download is written to. */
    public DownloadBuilder pathname(String pathname) {
        request.pathname = pathname;
        return this;
    }
}
