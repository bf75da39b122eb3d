/*
 * Cache key built from a URL percent-encoded with a fixed punctuation set left as is. It feeds the
 * encoded bytes to a digest and uses the MD5 of that string as its key, which equality compares.
 */
package com.sydedex.http;

import android.net.Uri;
import android.text.TextUtils;

import com.sydedex.http.util.MD5;

import java.security.MessageDigest;

/**
 * 根据url的md5值标识的缓存key
 *
 */
public class Md5Key implements CacheKey {

    private final String encodedUrl;
    /**
     * Filled on first use; volatile so other threads see the assigned array.
     */
    private volatile byte[] bytes;

    public Md5Key(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url must be can not null or empty");
        } else {
            // Characters listed here stay unescaped; for example, "a b/c" becomes "a%20b/c", and
            // existing escapes survive because % is allowed.
            String[] allowedChar = {"@#&=*+-_.,:!?()/~'%"};
            StringBuilder sb = new StringBuilder();
            for (String i : allowedChar) sb.append(i);
            this.encodedUrl = Uri.encode(url, sb.toString());
        }
    }

    private byte[] toBytes() {
        if (bytes == null) {
            bytes = encodedUrl.getBytes(charset);
        }
        return bytes;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(toBytes());
    }

    public String getKey() {
        return computeMd5();
    }

    /**
     * Recomputed on every call, including each equals.
     */
    public String computeMd5() {
        return MD5.MD5Encode(encodedUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Md5Key) {
            Md5Key other = (Md5Key) o;
            return this.getKey().equals(other.getKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = encodedUrl.hashCode();
        result = 31 * result;
        return result;
    }
}
