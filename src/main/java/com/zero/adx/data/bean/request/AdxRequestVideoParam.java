/*
 * Holds the video page settings and serializes them as a URL query string.
 */
package com.zero.adx.data.bean.request;

import android.net.Uri;

/**
 * Parameters of the H5 video page; toString gives them as the query appended to its base url.
 */
public class AdxRequestVideoParam {
    public int width;
    public int height;
    public String src;
    public String pic;
    public String type;
    public String bg;
    public String uid;
    public String pid;
    public String sdk_ver;
    public String app_ver;
    public String imp_track;
    public int debugger;

    @Override
    public String toString() {
        // The Uri.Builder has no scheme or path, so the result is only "?width=…&height=…&…" in
        // this order. appendQueryParameter percent-encodes each value. Null strings are sent as
        // empty values, so all twelve keys are always present: width 320 with null src gives
        // "?width=320&height=…&src=&…".
        return new Uri.Builder()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .appendQueryParameter("src", src == null ? "" : src)
                .appendQueryParameter("pic", pic == null ? "" : pic)
                .appendQueryParameter("type", type == null ? "" : type)
                .appendQueryParameter("bg", bg == null ? "" : bg)
                .appendQueryParameter("uid", uid == null ? "" : uid)
                .appendQueryParameter("pid", pid == null ? "" : pid)
                .appendQueryParameter("sdk_ver", sdk_ver == null ? "" : sdk_ver)
                .appendQueryParameter("app_ver", app_ver == null ? "" : app_ver)
                .appendQueryParameter("imp_track", imp_track == null ? "" : imp_track)
                .appendQueryParameter("debugger", String.valueOf(debugger))
                .build().toString();
    }
}
