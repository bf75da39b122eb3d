/*
 * Sets up a WebView once, at construction, for HTML creatives: script and DOM storage on, media
 * may start without a tap, transparent background, and no scroll bars.
 */
package mediation.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for HTML ad creatives: JavaScript and DOM storage on, transparent, no scroll bars.
 */
public class AdWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Transparent, so whatever lies behind the view shows wherever the page paints nothing.
        setBackgroundColor(Color.TRANSPARENT);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
}
