/*
 * Holds one base server URL, resolved once at class load through BuildConfig.server.
 */
package com.solritec.common.client.constants;

public class NetConstant {
    public static final String NEWS_URL = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/");
}
