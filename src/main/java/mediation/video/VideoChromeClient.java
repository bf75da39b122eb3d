/*
 * Moves a page's HTML5 video into and out of full screen inside a host layout. When the page shows
 * its custom view, the client hides the normal layout, fills the video layout with that view and
 * reports full screen. Hiding undoes these steps, tells WebView through the stored callback, and
 * reports that full screen has ended. onBackPressed lets the host send Back down the same exit
 * path. A non-null customView is the state that means full screen is on.
 */
package mediation.video;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that lets HTML5 video go full screen: the page's custom view replaces the normal
 * layout in the video layout until it is hidden again (or Back is pressed).
 */
public class VideoChromeClient extends WebChromeClient {

    public interface FullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public final View loadingView;
    public final WebView webView;
    public View customView;
    public CustomViewCallback customViewCallback;
    public FullscreenListener fullscreenListener;

    public VideoChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, WebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        // INVISIBLE, not GONE, keeps the normal layout's size and position, so coming back does
        // not need a new layout pass.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Returns early on a second hide, or a hide with no show before it, so the callback and
        // listener are not told twice.
        if (customView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(customView);
        customView = null;
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }

    /**
     * Leaves full screen if shown; false when there was nothing to leave.
     */
    public boolean onBackPressed() {
        if (customView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
