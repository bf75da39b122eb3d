/*
 * Cache key for a URL encoded as in Md5Key. It digests the encoded bytes and lazily parses a
 * java.net.URL from the same string, which toString returns.
 */
package com.sydedex.http;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class UrlKey implements CacheKey {

    private volatile byte[] bytes;
    /**
     * Parsed on first getUrl call and reused afterwards.
     */
    private URL url;
    private final String encodedUrl;


    public UrlKey(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url must be can not null or empty");
        } else {
            String[] allowedChar = {"@#&=*+-_.,:!?()/~'%"};
            StringBuilder sb = new StringBuilder();
            for (String i : allowedChar) sb.append(i);
            // Same allowed set as Md5Key, so both encode a given URL identically.
            this.encodedUrl = Uri.encode(url, sb.toString());
        }
    }

    private byte[] toBytes() {
        if (bytes == null) {
            bytes = encodedUrl.getBytes(charset);
        }
        return bytes;
    }

    private URL toUrl() throws MalformedURLException {
        if (url == null) {
            // Throws MalformedURLException when the encoded string lacks a known protocol, for
            // example a bare path like "img/a.png".
            url = new URL(encodedUrl);
        }
        return url;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(toBytes());
    }

    public URL getUrl() throws MalformedURLException{
        return toUrl();
    }

    @Override
    public String toString() {
        return encodedUrl;
    }
}
