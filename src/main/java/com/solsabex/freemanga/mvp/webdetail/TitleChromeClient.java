/*
 * Copies each non-empty page title the WebView reports into the activity's toolbar title, after
 * the wrapped client has received it.
 */
package com.solsabex.freemanga.mvp.webdetail;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends AdWebViewActivity.ChromeClientDelegate {
    final AdWebViewActivity activity;

    TitleChromeClient(AdWebViewActivity activity, WebChromeClient delegate) {
        // ChromeClientDelegate is an inner class of AdWebViewActivity, so its constructor must be
        // called with the activity as the enclosing instance.
        activity.super(delegate);
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are ignored so the current text stays, and nothing is set once
        // tvTitle has been cleared.
        if (activity.tvTitle != null && !TextUtils.isEmpty(title)) {
            activity.tvTitle.setText(title);
        }
    }
}
