package com.sydedex.http;

/**
 * Static holder only; the private constructor blocks instances.
 */
public final class HttpUtil {
    private HttpUtil() {
    }
}
