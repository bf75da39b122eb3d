package com.zero.ta.common.mraid.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydedex.core.utils.ScreenUtil;
import com.torvora.sdk.R;

import mediation.util.Logs;
import mediation.video.VastTracker;
import mediation.video.VideoChromeClient;

public class VideoPlayer extends Activity {
    public String videoUrl;

    public VideoWebView webView;
    public VideoChromeClient videoChromeClient;

    public VastTracker vastTracker;
    public VideoInfo videoInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_player);

        // If the "video" extra is missing, videoInfo and videoUrl stay null and updateLayoutHeight
        // later leaves the WebView height unchanged.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video");
        if (videoInfo != null) {
            videoUrl = videoInfo.getUrl();
        }

        // setupViews must come after setContentView, since it looks up the WebView and layouts by
        // id.
        setupViews();
    }

    /**
     * Called through the chrome client's fullscreen listener; fullscreen and keep-screen-on are
     * set or cleared together, while the low-profile system UI flag is applied in both cases.
     */
    private void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        getWindow().setAttributes(attrs);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    private void updateLayoutHeight() {
        if (videoInfo == null) return;
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        // Only the height is changed, converted from dip to pixels by ScreenUtil; the width from
        // the layout file is kept.
        lp.height = ScreenUtil.dip2px(videoInfo.getHeight());
        webView.setLayoutParams(lp);
    }

    public final void setupViews() {
        webView = (VideoWebView) findViewById(R.id.webView);

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        videoChromeClient =
                new VideoChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        Logs.mraidLogger.i("Video progress ： " + progress);
                    }
                };
        // The listener's boolean drives setFullscreen, so the window flags follow whatever
        // fullscreen state the chrome client reports.
        videoChromeClient.setFullscreenListener(param -> setFullscreen(param));
        webView.setWebChromeClient(videoChromeClient);
        webView.setWebViewClient(new PlayerWebViewClient());
        webView.loadUrl(videoUrl);

        // Posted so the resize runs in a later UI-thread message, after onCreate has returned.
        webView.post(() -> updateLayoutHeight());
    }

    public final void handleVastEvent(String eventType) {
        // Every event is dropped while no tracker has been assigned to vastTracker.
        if (vastTracker == null) {
            return;
        }
        eventType = eventType.replaceFirst("vast://", "");
        switch (eventType){
            case "loaded":{
                vastTracker.assetLoaded();
                break;
            }
            case "start":{
                vastTracker.assetStarted();
                break;
            }
            case "firstQuartile":{
                vastTracker.assetFirstQuartile();
                break;
            }
            case "midpoint":{
                vastTracker.assetMidpoint();
                break;
            }
            case "thirdQuartile":{
                vastTracker.assetThirdQuartile();
                break;
            }
            case "complete":{
                vastTracker.assetComplete();
                break;
            }
            case "pause":{
                vastTracker.assetPaused();
                break;
            }
            case "resume":{
                vastTracker.assetResumed();
                break;
            }
            case "rewind":{
                vastTracker.assetRewind();
                break;
            }
            case "skip":{
                vastTracker.assetSkipped();
                break;
            }
            case "closeLinear":{
                vastTracker.assetDismissed();
                break;
            }
            case "playerExpand":{
                vastTracker.assetExpanded();
                break;
            }
            case "playerCollapse":{
                vastTracker.assetCollapsed();
                break;
            }
            case "mute":{
                vastTracker.assetMute();
                break;
            }
            case "unmute":{
                vastTracker.assetUnMute();
                break;
            }
            case "close":{
                vastTracker.assetClosed();
                break;
            }
            case "notUsed":{
                vastTracker.assetNotUsed();
                break;
            }
            case "ready":{
                vastTracker.assetReady();
                break;
            }
        }
    }

    /**
     * Static bridge that PlayerWebViewClient uses to pass the raw URL, prefix included, to
     * handleVastEvent.
     */
    public static void forwardVastUrl(VideoPlayer vp, String event) {
        vp.handleVastEvent(event);
    }

    @Override
    public void onBackPressed() {
        // videoChromeClient is set in setupViews during onCreate, so it exists here; a false
        // return means the chrome client did not handle the press.
        if (!videoChromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public class PlayerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Tracking URLs are reported and return true, so the WebView does not load them. Other
            // URLs are loaded again here, and true cancels the original load.
            if (url.contains("vast://")) {
                VideoPlayer.forwardVastUrl(VideoPlayer.this, url);
                return true;
            } else {
                // Non-tracking URLs are only printed to standard output before being reloaded in
                // the same view.
                System.out.println("URL REACHED =====  " + url);
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Logs.mraidLogger.i("video page load finished.");
        }
    }
}
