/*
 * Lists the methods a web page may call through the WebView bridge; each one is marked
 * @JavascriptInterface for script access.
 */
package com.solsabex.freemanga.mvp.webdetail;

import android.webkit.JavascriptInterface;

public interface JavascriptBridge {
    @JavascriptInterface
    void jump(int jumpType, long data, long extraData);

    @JavascriptInterface
    void addBookcase(long comicId);
}
