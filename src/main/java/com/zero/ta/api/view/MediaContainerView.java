/*
 * Shows an ad's media inside a FrameLayout whose children are all centered. configure records the
 * mime type and play mode, then builds the children: always an image view, and for mime 3 a
 * colored background, a play icon and, in play mode 1, a JavaScript-enabled web view. loadVideo
 * later swaps every child for that web view loading a URL built from the ad data, while
 * setupVastVideo instead adds an AdVideoView on top and loads a VAST document. Page script reports
 * playback start through a bridge that sets videoStarted, and until then a load error replaces the
 * content with an error icon and text. release destroys both video views and detaches all
 * children.
 */
package com.zero.ta.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.torvora.sdk.R;
import com.zero.adx.data.bean.response.NativeBean;
import com.zero.ta.common.widget.AdVideoView;
import com.zero.ta.common.widget.TAdWebView;

import mediation.ads.AdFactory;
import mediation.ad.AdObject;
import mediation.adx.AdRequestBuilder;
import mediation.config.CommentContract;
import mediation.data.AdData;
import mediation.util.Logs;

/**
 * Container that renders an ad's image, its web video or a VAST video.
 */
public class MediaContainerView extends FrameLayout {

    public MediaContainerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Created lazily in setupMedia and kept across configure and release calls, so the same
     * instance is re-added rather than rebuilt.
     */
    public ImageView imageView = null;                  // 图片

    public PlayIconView playIconView = null;                // 视频播放按钮

    public TAdWebView videoWebView = null;
    /**
     * Meaningful values are 1 and 2; for mime 3 setupMedia turns any other value into 1.
     */
    public int playMode;
    public String backgroundColor;

    /**
     * Once true, web view load errors no longer swap in the error view.
     */
    public boolean videoStarted;
    public int mime;

    public MediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fields are assigned before setupMedia because setupMedia reads all three.
     */
    public final void configure(int mime, int playMode, String backgroundColor) {
        this.mime = mime;
        this.playMode = playMode;
        this.backgroundColor = sanitizeColor(backgroundColor);
        setupMedia();
    }

    /**
     * Only null or strings of length 0 or 1 are replaced, e.g. "#" becomes "#000000"; a longer but
     * invalid string such as "#zz" passes through and is caught by the parse fallback in
     * setupMedia.
     */
    public final String sanitizeColor(String backgroundColor) {
        if (backgroundColor != null && backgroundColor.length() > 1) {
            return backgroundColor;
        }
        return "#000000";
    }

    public final void setupMedia() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }

        // The indexOfChild guards let setupMedia run repeatedly without adding the same child
        // twice.
        if (indexOfChild(imageView) < 0) {
            addView(imageView, createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Mime 2 keeps the full width but lets the image's height follow its content.
        if (mime == 2) {
            if (imageView.getLayoutParams() != null) {
                imageView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            }
        } else if (mime == 3) {
            // video
            try {
                // Color.parseColor throws on strings it cannot parse, so the background falls back
                // to black.
                setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (Throwable ignore) {
                setBackgroundColor(Color.parseColor("#000000"));
            }

            if (playIconView == null) {
                playIconView = new PlayIconView(getContext());
            }

            if (indexOfChild(playIconView) < 0) {
                addView(playIconView, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            playIconView.setBackgroundResource(R.drawable.ad_play);

            // mode 1 creates the video web view right away, mode 2 only when the video is loaded
            if (playMode != 1 && playMode != 2) {
                playMode = 1;
            }
            if (playMode == 1) {
                initVideoWebView();
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    public final void initVideoWebView() {
        // Only the first call builds and configures the web view; later calls change nothing, so
        // settings and the bridge are installed once per instance.
        if (videoWebView == null) {
            videoWebView = new TAdWebView(getContext());
            videoWebView.setTag("image_webview");
            videoWebView.setWebViewClient(new ErrorWebViewClient());

            WebSettings settings = videoWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);      // 默认使用缓存
            settings.setDatabaseEnabled(true);                  // 设置数据库缓存
            settings.setDomStorageEnabled(true);                  // 设置DOM storage已启用
            settings.setAppCacheEnabled(true);
            // Page script reaches the bridge under the name "VideoLoadInterface", e.g. by calling
            // its startPlay method.
            videoWebView.addJavascriptInterface(new VideoLoadBridge(), "VideoLoadInterface");
        }
    }

    public final FrameLayout.LayoutParams createLayoutParams(int w, int h) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Afterwards both video references are null, so loadVideo returns early until initVideoWebView
     * runs again; imageView and playIconView stay referenced and a later configure re-adds them.
     */
    public void release() {
        if (videoWebView != null) {
            videoWebView.destroy();
            videoWebView = null;
        }

        if (vastView != null) {
            vastView.onDestroy();
            vastView = null;
        }

        removeAllViews();
    }

    public boolean imageLoaded;

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    /**
     * Always uses play mode 1 and no color, so a mime 3 ad gets a black background and an
     * immediate web view; imageLoaded keeps whatever loadImage reports.
     */
    public void bindImageAd(AdObject ad, ImageView.ScaleType scaleType) {
        if (ad == null) {
            return;
        }

        configure(ad.getMime(), 1, null);
        imageLoaded = ad.loadImage(imageView);
        imageView.setScaleType(scaleType);
    }

    public int getMime() {
        return mime;
    }

    /**
     * Called from page script rather than from app code; it marks the video started only while
     * this container holds a mime 3 ad.
     */
    public class VideoLoadBridge {

        @JavascriptInterface
        public void startPlay() {
            if (readMime(MediaContainerView.this) == 3) {
                setVideoStarted(MediaContainerView.this, true);
            }
        }
    }

    /**
     * The request-based callback reacts only to main-frame failures, so a failing subresource such
     * as an image inside the page leaves the content in place; the older callback reacts to every
     * error it receives.
     */
    public class ErrorWebViewClient extends WebViewClient {

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request != null && request.isForMainFrame()) {
                handleWebViewError(MediaContainerView.this, view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            handleWebViewError(MediaContainerView.this, view);
        }
    }

    public AdVideoView vastView;

    public PlayIconView getVideoPlayIcon() {
        return playIconView;
    }

    /**
     * Builds a vertical column with the error icon above white error text and adds it over
     * whatever children are present.
     */
    public final void showErrorView() {
        LayoutParams params = createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout mainContainer = new LinearLayout(getContext());
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mainContainer.setLayoutParams(params);
        ImageView icon = new ImageView(getContext());
        icon.setBackgroundResource(R.drawable.ad_error);
        TextView desc = new TextView(getContext());
        desc.setText(R.string.ad_video_error);
        desc.setTextColor(Color.WHITE);
        mainContainer.addView(icon, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mainContainer.addView(desc, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mainContainer, params);

    }

    /**
     * Static helpers give the inner bridge and client classes access to this container's members.
     */
    public static void handleWebViewError(MediaContainerView mediaContainerView, WebView view) {
        mediaContainerView.replaceWithErrorView(view);
    }

    /**
     * Returns the value it stored, so callers can chain on it.
     */
    public static boolean setVideoStarted(MediaContainerView mediaContainerView, boolean videoStarted) {
        mediaContainerView.videoStarted = videoStarted;
        return videoStarted;
    }

    public static int readMime(MediaContainerView mediaContainerView) {
        return mediaContainerView.mime;
    }

    /**
     * Does nothing once playback has started. A failed container web view is replaced by a fresh
     * one so a later loadVideo still has a target. The container's current height is written into
     * its own layout params before the children are removed, e.g. a 300-pixel container keeps 300
     * pixels instead of collapsing around the small error column; without layout params the error
     * view is not shown.
     */
    public final void replaceWithErrorView(WebView view) {
        if (view != null && !videoStarted) {
            view.destroy();
            if (view == videoWebView) {
                videoWebView = null;
                initVideoWebView();
            }
            ViewGroup.LayoutParams imageWebViewParams = getLayoutParams();

            if (imageWebViewParams != null) {
                imageWebViewParams.height = getHeight();
                removeAllViews();
                setLayoutParams(imageWebViewParams);
                showErrorView();
            }

        }
    }

    /**
     * Needs an existing web view and a non-empty video URL; otherwise it only logs and returns.
     */
    public void loadVideo(AdData adData, String clickLog) {
        if (videoWebView == null || adData == null || adData.getVideo() == null
                || TextUtils.isEmpty(((NativeBean.Video) adData.getVideo()).url)) {
            Logs.sdkLogger.d("adBean or video object is null");
            return;
        }

        // In play mode 2 this call builds the web view if needed; for an existing view it is a
        // no-op.
        if (playMode == 2) {
            initVideoWebView();
        }

        // The URL is the base URL followed directly by the parameter JSON built from the ad data,
        // click log and background color.
        String url = CommentContract.getBaseUrl() + AdRequestBuilder.buildVideoParamJson(adData, clickLog, backgroundColor);
        Logs.sdkLogger.d("startVideoPlay=" + url);
        videoWebView.loadUrl(url);
        // Height is read before removeAllViews so the web view gets the container's previous
        // height in pixels, e.g. 250, at full width.
        int height = getHeight();
        removeAllViews();

        addView(videoWebView, createLayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Adds the player over the existing children without removing them; each call creates a new
     * player and replaces the vastView reference.
     */
    public void setupVastVideo(AdObject adObject) {
        vastView = new AdVideoView(getContext(), false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(vastView, params);
        vastView.loadVast(AdFactory.getInstance().getVast(3));
    }
}
