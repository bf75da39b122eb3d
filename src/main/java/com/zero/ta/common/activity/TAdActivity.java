/*
 * Shows an interstitial described by an InterstitialBean taken from the launching Intent. onCreate
 * picks a renderer by render type: 4 is VAST video, 3 is the shared WebView held by
 * InterstitialAdController, and 1 is an image loaded from a URL. It then starts an OM session on
 * that view with the close button as a friendly obstruction. Show, pre-impression, click, close
 * and error events reach the host as broadcasts named by the bean's prefix plus a tag. Every
 * renderer's clicks go through handleClick. For web ads, a tap arms clickPending so the next
 * navigation is reported as the click.
 */
package com.zero.ta.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydedex.core.CoreUtil;
import com.sydedex.core.utils.ScreenUtil;
import com.torvora.sdk.R;
import com.zero.ta.common.bean.InterstitialBean;
import com.zero.ta.common.constant.TaErrorCode;
import com.zero.ta.common.widget.AdVideoView;

import java.util.Collections;

import mediation.ads.AdFactory;
import mediation.ad.AdObject;
import mediation.async.BitmapCallback;
import mediation.constants.InterstitialActions;
import mediation.gesture.GestureHelper;
import mediation.interstitial2.InterstitialAdController;
import com.iab.omid.library.torvora.adsession.FriendlyObstructionPurpose;
import mediation.tracking3.VastHelper;
import mediation.util.DrawableUtil;
import mediation.util.EmptyChecks;
import mediation.util.Logs;
import mediation.viewability.AdCacheManager;
import mediation.viewability.MeasureConfig;
import mediation.viewability.MeasureSession;
import mediation.viewability.MeasureSwitch;

import torvora.config.ImageRequest;
import torvora.omsdk.DisplayOmTracker;

public class TAdActivity extends Activity {
    public ImageView imageView;
    public RelativeLayout webContainer;
    public FrameLayout videoContainer;
    /**
     * Armed by a tap on the web ad. The next URL load the WebView attempts is then reported as a
     * click, and the flag is cleared.
     */
    public boolean clickPending = false;
    /**
     * Set after a tap on an ad with a deep link. From then on, every WebView navigation is
     * blocked.
     */
    public boolean dplClicked = false;
    public InterstitialBean interstitialBean = null;
    /**
     * Stays -1 until onCreate accepts type 4, 3 or 1. Any value other than 4 or 3 falls to the
     * image-container OM session.
     */
    public int renderType = -1;
    /**
     * Identity key for this activity's viewability measurement entry; it is released in onDestroy.
     */
    public Object trackerKey = new Object();
    public DisplayOmTracker omidTracker = null;
    public String renderContent;
    public AdVideoView adView;
    /**
     * Time of the last handled click, compared against in handleClick's two-second window.
     */
    public long lastClickTime;
    /**
     * Fired by the viewability measurer once the image meets the bean's thresholds, and reports
     * the show at that point.
     */
    public MeasureSession.ImpressionListener impressionListener = view -> {
        onImpression(view);
    };
    public View.OnClickListener closeClickListener = view -> {
        onCloseClicked(view);
    };

    /**
     * Tagging the view makes handleClick treat it as a close, so it broadcasts TAG_CLOSE rather
     * than a click.
     */
    private void onCloseClicked(View view) {
        view.setTag("ad_close");
        handleClick(view, null);
        finish();
    }

    private void onImpression(Object view) {
        Logs.logger.d("view has impression");
        trackAdShow();
    }

    /**
     * The error details travel as the "error_msg" and "error_code" extras of the TAG_ERROR
     * broadcast.
     */
    public final void sendError(int err, String errMsg) {
        Intent intent = new Intent();
        intent.putExtra("error_msg", errMsg);
        intent.putExtra("error_code", err);
        broadcastAction(InterstitialActions.TAG_ERROR, intent);
    }

    public final void handleClick(View view, String clickUrl) {
        try {
            Logs.logger.d("asyncAction");
            long now = System.currentTimeMillis();
            // ignore repeated ad clicks within two seconds; a close is always handled
            boolean isClose = view != null && "ad_close".equals(view.getTag());
            // Example: with lastClickTime 10000, a tap at 11500 is dropped (1500 is not above
            // 2000), while one at 12100 passes. Any throwable in this method is logged and
            // swallowed.
            if (isClose || now - this.lastClickTime > 2000) {
                // A view counts as a close only when its tag is the String "ad_close"; a null view
                // is always treated as a click.
                if (view == null || !(view.getTag() instanceof String) || !"ad_close".equals(view.getTag())) {
                    // Click tracking runs only when renderContent is set, and only the video
                    // renderer sets it.
                    if (EmptyChecks.isStringNotEmpty(this.renderContent)) {
                        VastHelper.trackClick(2);
                    }
                    Intent intent = new Intent();
                    if (EmptyChecks.isStringNotEmpty(clickUrl)) {
                        intent.putExtra("ad_clicked_url", clickUrl);
                    }
                    broadcastAction(InterstitialActions.TAG_CLICK, intent);
                } else {
                    broadcastAction(InterstitialActions.TAG_CLOSE, null);
                    if (!isFinishing()) {
                        finish();
                    }
                }
                // Updated for handled clicks and closes alike. Dropped taps do not move it, so
                // they cannot extend the window.
                this.lastClickTime = now;
            }
        } catch (Throwable th) {
            Logs.logger.d(th.getLocalizedMessage());
        }
    }

    /**
     * The action is the bean's broadcast prefix followed by the tag. A null intent is replaced
     * with an empty one, so extras are optional. This relies on interstitialBean being non-null,
     * which onCreate guarantees before any renderer runs.
     */
    public final void broadcastAction(String action, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(this.interstitialBean.getBroadCastPrefix() + action);
        Logs.logger.d("sendBroadcast action: " + intent.getAction());
        sendBroadcast(intent);
    }

    public final void trackAdShow() {
        Logs.logger.d("track = onAdShow");
        broadcastAction(InterstitialActions.TAG_SHOW, new Intent());
    }

    /**
     * Sent instead of a show when the image is under viewability measurement; the show follows
     * later through impressionListener.
     */
    public final void trackPreImpression() {
        Logs.logger.d("track = onPreImpression");
        broadcastAction(InterstitialActions.TAG_PRE_IMPRESSION, new Intent());
    }

    /**
     * Installs a client on the shared WebView, and both overloads follow the same order. After a
     * deep-link click, all navigation is blocked. With no pending tap, the WebView loads normally.
     * With a pending tap, the URL is reported as the click URL and the load is cancelled.
     */
    public final void setupWebView() {
        this.clickPending = false;
        InterstitialAdController.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TAdActivity.this.dplClicked) {
                    return true;
                }
                if (!TAdActivity.this.clickPending) {
                    return false;
                }
                Logs.logger.d("shouldOverrideUrlLoading url:=" + url);
                TAdActivity.this.handleClick(view, url);
                TAdActivity.this.clickPending = false;
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below API 21 the request is not inspected and the load proceeds.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return false;
                }
                if (TAdActivity.this.dplClicked) {
                    return true;
                }
                if (!TAdActivity.this.clickPending) {
                    return false;
                }
                Logs.logger.d(new StringBuilder().append("shouldOverrideUrlLoading url:=").append((request == null || request.getUrl() == null) ? "" : request.getUrl().toString()).toString());
                String url = (request == null || request.getUrl() == null) ? "" : request.getUrl().toString();
                TAdActivity.this.handleClick(view, url);
                TAdActivity.this.clickPending = false;
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key always reports a close before default handling finishes the activity.
        Logs.logger.d("sendBroadcast(TAG_CLOSE);");
        broadcastAction(InterstitialActions.TAG_CLOSE, null);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.interstitial_ad_layout);
        ImageView closeImage = (ImageView) findViewById(R.id.close_image);
        closeImage.setOnClickListener(this.closeClickListener);
        RelativeLayout imageContainer = (RelativeLayout) findViewById(R.id.interstitial_imageview);
        this.webContainer = (RelativeLayout) findViewById(R.id.interstitial_webview);
        this.videoContainer = (FrameLayout) findViewById(R.id.video_container);
        this.imageView = (ImageView) findViewById(R.id.interstitial_img);
        this.omidTracker = DisplayOmTracker.create();
        if (getIntent() != null) {
            this.interstitialBean = (InterstitialBean) getIntent().getSerializableExtra("InterstitialBean");
        }
        // A missing bean ends the activity before any renderer or broadcast, since broadcastAction
        // needs the bean's prefix.
        if (this.interstitialBean == null) {
            finish();
            return;
        }
        // The video renderer plays the VAST model the factory returns for 2 and reports the show
        // immediately, with no visibility measurement.
        if (4 == this.interstitialBean.getRenderType()) {
            this.renderType = 4;
            imageContainer.setVisibility(View.GONE);
            this.renderContent = this.interstitialBean.getRenderContent();
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.adView = new AdVideoView(this, false);
            this.videoContainer.addView(this.adView, videoParams);
            this.videoContainer.setVisibility(View.VISIBLE);
            this.adView.loadVast(AdFactory.getInstance().getVast(2));
            this.videoContainer.setOnClickListener(new AdClickListener());
            trackAdShow();
        } else if (this.interstitialBean.getRenderType() == 3) {
            // Without a prepared WebView there is nothing to render, so the activity closes
            // without any broadcast.
            if (InterstitialAdController.webView == null) {
                finish();
                return;
            }
            this.renderType = 3;
            imageContainer.setVisibility(View.GONE);
            Logs.logger.d("start adm render");
            RelativeLayout.LayoutParams webviewContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webviewContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            InterstitialAdController.webView.setLayoutParams(webviewContainerParams);
            // A view can have only one parent, so the shared WebView is detached from its previous
            // container before being added here.
            if (InterstitialAdController.webView.getParent() != null) {
                ((ViewGroup) InterstitialAdController.webView.getParent()).removeView(InterstitialAdController.webView);
            }
            this.webContainer.addView(InterstitialAdController.webView);
            InterstitialAdController.webView.setVisibility(View.VISIBLE);
            this.webContainer.setVisibility(View.VISIBLE);
            setupWebView();
            // This listener detects taps that either arm clickPending or, when a deep link exists,
            // click directly.
            InterstitialAdController.webView.setOnTouchListener(new AdTouchListener(InterstitialAdController.webView));
            trackAdShow();
        } else if (this.interstitialBean.getRenderType() == 1) {
            // Measurement is on only when the bean's thresholds enable it. The image view is then
            // registered so impressionListener fires once those thresholds are met.
            boolean isEnableVisibility = MeasureSwitch.isEnabledByValues(this.interstitialBean.minImpressionTime, this.interstitialBean.minVisiblePercent, this.interstitialBean.minVisiblePx);
            if (isEnableVisibility) {
                AdCacheManager.getInstance().obtain(this.trackerKey, new MeasureConfig(this.interstitialBean.minImpressionTime, this.interstitialBean.minVisiblePercent, this.interstitialBean.minVisiblePx)).registerView(this.imageView, null, this.impressionListener);
            }
            this.renderType = 1;
            final boolean z = isEnableVisibility;
            ImageRequest interstitialRequest = new ImageRequest().setRequestCode(1).setListener(new BitmapCallback() {
                @Override
                public void onError(TaErrorCode errorCode) {
                    TAdActivity.this.sendError(errorCode.getErrorCode(), errorCode.getErrorMessage());
                    TAdActivity.this.finish();
                }

                @Override
                public void onBitmap(int statusCode, AdObject image) {
                    if (image == null || image.isEmpty()) {
                        TAdActivity.this.sendError(statusCode, "bitmap is null");
                        TAdActivity.this.finish();
                        return;
                    }
                    ViewGroup.LayoutParams params = TAdActivity.this.imageView.getLayoutParams();
                    // Worked example: a screen width of 1080 and a 600x500 drawable give a height
                    // of 1080*500/600 = 900. Image type 2 keeps wrap_content, and a zero drawable
                    // width leaves the height unchanged.
                    params.width = ScreenUtil.getWinWidth();
                    if (image.getImageType() == 2) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        int width = DrawableUtil.getDrawableWidth(image.getDrawable(), 0);
                        if (width > 0) {
                            params.height = (params.width * DrawableUtil.getDrawableHeight(image.getDrawable(), 0)) / width;
                        }
                    }
                    TAdActivity.this.imageView.setLayoutParams(params);
                    image.bindTo(TAdActivity.this.imageView);
                    // Without measurement, the show is reported as soon as the image is bound;
                    // with measurement, only a pre-impression is sent here.
                    if (!z) {
                        TAdActivity.this.trackAdShow();
                    } else {
                        TAdActivity.this.trackPreImpression();
                    }
                    // The click listener is attached only after a successful bind, so taps before
                    // the image loads do nothing.
                    TAdActivity.this.imageView.setOnClickListener(new AdClickListener());
                }
            }).setUrl(this.interstitialBean.getRenderContent());
            Logs.logger.d("use image to show ad adm is:= " + this.interstitialBean.getRenderContent());
            interstitialRequest.start();
        }
        // The OM session target follows renderType, with the close image registered as a friendly
        // obstruction. The image-container branch also runs when renderType is still -1.
        if (this.renderType == 4 && this.omidTracker != null) {
            this.omidTracker.startDisplaySession(this.adView, Collections.singletonList(closeImage), FriendlyObstructionPurpose.CLOSE_AD, this.interstitialBean.vendorList);
        } else if (this.renderType == 3 && this.omidTracker != null) {
            this.omidTracker.startSession(InterstitialAdController.webView, Collections.singletonList(closeImage), FriendlyObstructionPurpose.CLOSE_AD, this.interstitialBean.vendorList, true);
        } else if (this.omidTracker != null) {
            this.omidTracker.startDisplaySession(imageContainer, Collections.singletonList(closeImage), FriendlyObstructionPurpose.CLOSE_AD, this.interstitialBean.vendorList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.omidTracker != null) {
            this.omidTracker.finishSession();
        }
        // Releases the measurement entry under trackerKey, even when measurement was never
        // enabled.
        AdCacheManager.getInstance().release(this.trackerKey);
        // Recycles the displayed bitmap if it has not already been recycled, and drops the image
        // view's drawable reference.
        if (!(this.imageView == null || this.imageView.getDrawable() == null)) {
            if (this.imageView.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) this.imageView.getDrawable();
                if (bitmapDrawable != null) {
                    Bitmap temp = bitmapDrawable.getBitmap();
                    if (!(temp == null || temp.isRecycled())) {
                        temp.recycle();
                    }
                }
                this.imageView.setImageDrawable(null);
            } else if (this.imageView.getDrawable() != null) {
                this.imageView.setImageDrawable(null);
            }
        }
        // Removing the children detaches the shared WebView from this activity's view tree.
        if (this.webContainer != null) {
            this.webContainer.removeAllViews();
        }
        if (this.adView != null) {
            this.adView.onDestroy();
        }
        if (this.videoContainer != null) {
            this.videoContainer.removeAllViews();
        }
    }

    @Override
    @TargetApi(5)
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.onPause();
        }
        // Zero for both animations suppresses the transition when the activity pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.adView != null) {
            this.adView.onStop();
        }
    }

    /**
     * Feeds raw touches on the WebView to GestureHelper to detect taps. It always returns false,
     * so the WebView still handles every event.
     */
    public class AdTouchListener implements View.OnTouchListener {
        public GestureHelper gestureDetector;

        public AdTouchListener(View view) {
            this.gestureDetector = new GestureHelper(CoreUtil.getContext(), view);
            this.gestureDetector.setOnTapListener((x, y) -> this.onGestureDetected(view, x, y));
        }

        private void onGestureDetected(View view, float x, float y) {
            // With a deep link, the tap itself is the click, and dplClicked blocks the navigation
            // that follows. Otherwise the tap only arms clickPending.
            if (!TextUtils.isEmpty(TAdActivity.this.interstitialBean.getDpl())) {
                TAdActivity.this.handleClick(view, null);
                TAdActivity.this.dplClicked = true;
                return;
            }
            TAdActivity.this.clickPending = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            this.gestureDetector.onTouchEvent(event);
            int action = event.getAction();
            // Actions 0 and 1 are ACTION_DOWN and ACTION_UP; focus is requested on press or
            // release when the view lacks it.
            if ((action == 0 || action == 1) && !v.hasFocus()) {
                v.requestFocus();
            }
            return false;
        }
    }

    public class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TAdActivity.this.handleClick(v, null);
        }
    }
}
