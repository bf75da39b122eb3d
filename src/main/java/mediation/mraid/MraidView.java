package mediation.mraid;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.zero.ta.common.mraid.video.VideoInfo;
import com.zero.ta.common.mraid.video.VideoPlayer;

import mediation.adx.AdxUtils;
import mediation.callback.WebViewAdapter;
import mediation.v2.BridgeWebView;

/**
 * An MRAID creative: its web view and the bridge (MraidController) that answers its mraid://
 * commands. Page events go to the web-view listener; open and close reach it as click and close.
 */
public class MraidView implements MraidListener {
    public final Context context;
    public final String placementType;
    public final BridgeWebView webView;
    public final MraidController controller;
    public WebViewAdapter webViewListener;

    public MraidView(Context context, String placementType, boolean dismissable) {
        this.context = context;
        this.placementType = placementType;
        this.webView = new BridgeWebView(context);
        this.controller = new MraidController(placementType, dismissable);
        controller.attachWebView(webView);
        controller.setBridgeListener(this);
    }

    public void setWebViewListener(WebViewAdapter listener) {
        this.webViewListener = listener;
        controller.setViewEventListener(listener);
    }

    public void loadContent(String html) {
        controller.loadContentHtml(html);
    }

    public WebView getWebView() {
        return webView;
    }

    public void destroy() {
        controller.destroy();
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        controller.setPlacementType(placementType);
        controller.updateSupports();
        controller.setState("default");
        controller.setViewable(webView.isShown());
        controller.notifyReady();
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onOpen(String url) {
        AdxUtils.openUrl(context, url);
        if (webViewListener != null) {
            webViewListener.onAdClicked();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        controller.setViewable(visible);
    }

    @Override
    public void onRenderGone() {
        destroy();
    }

    @Override
    public void onCreateCalendarEvent(String json) {
    }

    @Override
    public void onStorePicture(String uri) {
    }

    @Override
    public void onOrientationChange(@NonNull OrientationProperties orientationProperties) {
    }

    @Override
    public void onClose() {
        if (webViewListener != null) {
            webViewListener.onAdClosed();
        }
    }

    @Override
    public void onResize(EventLogger eventLogger) {
    }

    @Override
    public void onCustomCloseChanged(boolean useCustomClose) {
    }

    @Override
    public void onPlayVideo(VideoInfo exec) {
        context.startActivity(new Intent(context, VideoPlayer.class).putExtra("video", exec)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onExpand(String url, boolean useCustomClose) {
    }
}
