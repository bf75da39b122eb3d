/*
 * Builds a BridgeWebView and an MraidController, links them and registers itself as the bridge
 * listener. loadContent puts the bridge script into the creative's HTML before loading it. When
 * the page loads, state is sent to the creative in a fixed order that ends with ready. Bridge
 * commands then become view changes (resize, expand, orientation, close image), system actions
 * (open URL, store picture, calendar, video) or listener events.
 */
package mediation.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.iab.omid.library.torvora.ScriptInjector;
import com.sydedex.core.utils.ScreenUtil;
import com.sydedex.http.util.IOUtil;
import com.sydedex.json.Tson;
import com.torvora.sdk.R;
import com.zero.ta.common.constant.TaErrorCode;
import com.zero.ta.common.mraid.video.VideoInfo;
import com.zero.ta.common.mraid.video.VideoPlayer;

import java.io.File;
import java.io.IOException;

import mediation.adx.AdxUtils;
import mediation.callback.WebViewAdapter;
import mediation.util.Logs;
import mediation.v2.BridgeWebView;
import torvora.config.DownloadTask;

/**
 * An MRAID creative: its web view and the bridge (MraidController) that answers its mraid://
 * commands. Its page gets the bridge script (asset mraid.js) as OmJsLoader gives an ad the OM
 * script. Page events go to the web-view listener; open, close and a load error reach it as click,
 * close and error. Dialogs and orientation go to the activity showing the web view.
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
        // Web view and listener are linked here, before any load, so the first page's events reach
        // onPageLoaded.
        controller.attachWebView(webView);
        controller.setBridgeListener(this);
    }

    public void setWebViewListener(WebViewAdapter listener) {
        this.webViewListener = listener;
        // The same listener also goes to the controller for its own view events.
        controller.setViewEventListener(listener);
    }

    public void loadContent(String html) {
        try {
            // If the asset cannot be read, the exception comes before the assignment, so the
            // original HTML loads without the bridge script.
            html = ScriptInjector.injectScriptContentIntoHtml(IOUtil.readStr(context.getAssets().open("mraid.js"), "utf-8"), html);
        } catch (IOException e) {
            Logs.mraidLogger.e(e.getLocalizedMessage());
        }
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
        // Placement type, supported features, state and viewability are sent before notifyReady,
        // so the creative can read them once ready fires.
        controller.setPlacementType(placementType);
        controller.updateSupports();
        controller.setState("default");
        // isShown is true only if the web view and all its ancestors are visible and attached to a
        // window.
        controller.setViewable(webView.isShown());
        controller.notifyReady();
    }

    @Override
    public void onLoadError() {
        if (webViewListener != null) {
            webViewListener.onError(new TaErrorCode(10002, "mraid page load error"));
        }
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
        // Uses the context of the web view's parent, so the view must be attached to a parent;
        // that context may differ from the one given to the constructor.
        CalendarUtil.saveEvent(Tson.fromJson(json, CalendarEvent.class), ((View) webView.getParent()).getContext());
    }

    @Override
    public void onStorePicture(String uri) {
        // Only the last path segment is kept, and getName removes any directory part from it. For
        // a URI ending in /img/b.png the file is Pictures/b.png under the app's external files
        // dir; an empty name, "." or ".." stores nothing.
        String name = Uri.parse(uri).getLastPathSegment();
        name = name == null ? null : new File(name).getName();
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return;
        }
        new DownloadTask().startDownload(context, uri, new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                name).getPath(), null);
    }

    @Override
    public void onOrientationChange(@NonNull OrientationProperties orientationProperties) {
        // A forced portrait or landscape wins; otherwise allowOrientationChange gives unspecified,
        // and its absence locks the current orientation. A host context that is not an Activity is
        // ignored.
        Context host = ((View) webView.getParent()).getContext();
        if (host instanceof Activity) {
            ((Activity) host).setRequestedOrientation("portrait".equals(orientationProperties.forceOrientation)
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : "landscape".equals(orientationProperties.forceOrientation)
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : orientationProperties.allowOrientationChange
                    ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    public void onClose() {
        if (webViewListener != null) {
            webViewListener.onAdClosed();
        }
    }

    @Override
    public void onResize(EventLogger eventLogger) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Sizes are in dp and become pixels. Offsets move the view by translation, so its layout
        // position is unchanged.
        params.width = ScreenUtil.dip2px(eventLogger.width);
        params.height = ScreenUtil.dip2px(eventLogger.height);
        webView.setLayoutParams(params);
        webView.setTranslationX(ScreenUtil.dip2px(eventLogger.offsetX));
        webView.setTranslationY(ScreenUtil.dip2px(eventLogger.offsetY));
        controller.setState("resized");
    }

    /**
     * The full-screen ad's close image turns see-through, not gone: its tap still closes the ad.
     */
    @Override
    public void onCustomCloseChanged(boolean useCustomClose) {
        // The close image is looked up from the root view; if the layout has none, nothing
        // happens.
        View close = webView.getRootView().findViewById(R.id.close_image);
        if (close != null) {
            close.setAlpha(useCustomClose ? 0f : 1f);
        }
    }

    @Override
    public void onPlayVideo(VideoInfo exec) {
        // FLAG_ACTIVITY_NEW_TASK allows the start when the context is not an activity.
        context.startActivity(new Intent(context, VideoPlayer.class).putExtra("video", exec)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onExpand(String url, boolean useCustomClose) {
        // Expand fills the parent, sets state expanded and applies the close-image rule, then
        // loads the optional URL into this same web view.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);
        controller.setState("expanded");
        onCustomCloseChanged(useCustomClose);
        if (url != null) {
            controller.loadUrl(url);
        }
    }
}
