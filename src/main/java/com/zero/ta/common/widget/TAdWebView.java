/*
 * WebView set up for ad content. Each constructor applies initSettings, which gives a transparent
 * view with no scrollbars, JavaScript on, media allowed to play without a user gesture, and pages
 * scaled to fit the view width.
 */
package com.zero.ta.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class TAdWebView extends WebView {
    public TAdWebView(Context context) {
        this(context, null);
        initSettings();
    }

    public TAdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public TAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public final void initSettings() {
    	setBackgroundColor(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The autoplay setting exists only from API 17, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webSettings.setSupportZoom(true);
        // A wide viewport together with overview mode zooms the page out to fit its width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // The chrome client only passes progress on to the default handling.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
