/*
 * A plain WebView subclass with the two usual constructors, so it can be created from layouts or
 * from code; it adds no behaviour of its own.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web page view.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
