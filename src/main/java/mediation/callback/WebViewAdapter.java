/*
 * Adds empty WebView page hooks to AdEventAdapter, covering URL overrides, page start and finish,
 * and load errors, so subclasses override only what they need.
 */
package mediation.callback;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public abstract class WebViewAdapter extends AdEventAdapter {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }


    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
