/*
 * Builds the on-screen view for the banner ad held by a BannerSlot and turns taps on that view
 * into click reports. createAdView picks one of three paths from the ad: a VAST video in an
 * AdVideoView, HTML or MRAID markup in a web view, or an image in an ImageView. Each path tells
 * the slot's listener when its content has loaded or has failed. The load and error callbacks
 * share the pageFinished flag, so the load and impression events fire once per page. Taps set
 * clickPending or dispatchPending, and the URL-loading callbacks read these flags to route
 * navigation into handleClick. The slot calls refreshContent to show the built view and destroy to
 * release it.
 */
package mediation.banner2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sydedex.core.CoreUtil;
import com.zero.ta.common.constant.TaErrorCode;
import com.zero.ta.common.widget.AdVideoView;

import java.io.File;

import mediation.async.BitmapCallback;
import mediation.async.DownloadListener2;
import mediation.callback.WebViewAdapter;
import mediation.gesture.GestureHelper;
import mediation.data.AdData;
import mediation.mraid.MraidView;
import mediation.ads.AdFactory;
import mediation.ad.AdObject;
import mediation.tracking3.VastHelper;
import mediation.util.EmptyChecks;
import mediation.util.ImageCache;
import mediation.util.Logs;
import mediation.v2.AdWebView;
import torvora.config.ImageRequest;

public class BannerRenderer {

    /**
     * The slot that owns this renderer; it supplies the ad, loader, listener and OM tracker.
     */
    public BannerSlot container;
    /**
     * Set false when a page starts, and true after the first finish or a main-frame error, so a
     * page reports load and impression only once.
     */
    public boolean pageFinished;
    /**
     * Time in ms of the last accepted click; handleClick compares new taps against it.
     */
    public long lastClickTime;
    /**
     * Set by a tap on an HTML ad with no deep link. The next URL load from the page is then sent
     * to handleClick, and the flag is cleared.
     */
    public boolean clickPending = false;
    /**
     * Set after a tap has already reported the click directly; every later URL load from the page
     * is then cancelled. Only a new HTML render in createAdView resets it.
     */
    public boolean dispatchPending = false;
    public AdWebView webView;
    public MraidView mraidView;
    public ImageView imageView;
    public AdVideoView adVideoView;

    /**
     * Returns -1 until createAdView picks a path, 1 for HTML or MRAID and 3 for an image; the VAST
     * path leaves the value unchanged.
     */
    public int getRenderType() {
        return renderType;
    }

    /**
     * BannerSlot checks for 3 to decide whether an image impression waits for viewability
     * measurement.
     */
    public int renderType = -1;
    /**
     * Refreshed from the slot on each createAdView call; handleClick does nothing while it is
     * null.
     */
    public AdData ad = null;


    public BannerRenderer(BannerSlot adContainer) {
        this.container = adContainer;
    }

    /**
     * Page callbacks handed to MraidView; they follow the same rules as the client built in
     * initWebView.
     */
    public WebViewAdapter pageListener = new WebViewAdapter() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logs.logger.d("onPageStarted url:=" + url);
            super.onPageStarted(view, url, favicon);
            pageFinished = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logs.logger.d("onPageFinished url:=" + url);
            // onPageFinished can run more than once for one load. The flag limits onAdLoaded and
            // the tracker's loaded and impression events to the first finish, and loaded always
            // fires before impression.
            if (!pageFinished) {
                if (container.getListener() != null) {
                    container.getListener().onAdLoaded();
                }
                pageFinished = true;
                container.tracker.fireLoaded();
                container.tracker.fireImpression();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // From API 21, failures of subresources inside the page are ignored; only a main-frame
            // error fails the ad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && !request.isForMainFrame()) {
                return;
            }
            String errorMsg = "";
            // Below API 23 the error object is not read, so the listener receives code 10002 with
            // an empty message.
            int errorCode = 10002;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logs.logger.d("onReceivedError,errorCode: " + error.getErrorCode() + ",errorMessage:" + error.getDescription());
                errorCode = error.getErrorCode();
                errorMsg += error.getDescription();
            }

            if (container.getListener() != null) {
                container.getListener().onError(new TaErrorCode(errorCode, errorMsg));
            }
            // Marking the page finished stops a later onPageFinished from reporting a load after
            // the error.
            pageFinished = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logs.logger.d("shouldOverrideUrlLoading url:=" + url);
            // Returning true cancels the WebView's own load, so after a direct tap click the page
            // cannot open the URL itself.
            if (dispatchPending) {
                return true;
            } else if (clickPending) {
                handleClick(view, url);
                clickPending = false;
                return true;
            }

            // With no pending tap, the WebView loads the URL normally.
            return false;
        }

    };

    /**
     * Returns the view for the slot's current ad, or null when there is no ad or no path matches.
     * The VAST path returns adVideoView, which stays null, or keeps an earlier view, when the VAST
     * string is empty.
     */
    public View createAdView(final Context context) {
        View v = null;
        ad = container.getAd();
        if (ad != null) {
            // The checks run in a fixed order: VAST first, then HTML, then an image URL.
            if (container.getLoader().isVast(ad)) {//vast
                if (EmptyChecks.isStringNotEmpty(ad.vast())) {
                    // The listener gets onError with code 20000 from onFailure and onLoaded from
                    // onFile.
                    VastHelper.processVastWithCallback(ad.vast(), 1, new DownloadListener2() {

                        @Override
                        public void onFailure(String uri, String reason) {
                            if (container.getListener() != null) {

                                container.getListener().onError(new TaErrorCode(20000, reason));
                            }
                        }

                        @Override
                        public void onProgress(String uri, long current, long max) {

                        }

                        @Override
                        public void onFile(String uri, File file) {

                            if (container.getListener() != null) {

                                container.getListener().onAdLoaded();
                            }
                        }
                    });

                    // The video view starts empty; refreshContent later loads the processed VAST
                    // into it from AdFactory. Its clicks go to handleClick without a URL.
                    adVideoView = new AdVideoView(context, false);
                    adVideoView.setOnClickListener(new ClickListener());
                }

                return adVideoView;

            } else if (container.getLoader().isHtml(ad)) {//mraid or html
                renderType = 1;
                // Both flags are reset so that taps made on a previous ad cannot affect this one.
                clickPending = false;
                dispatchPending = false;
                Logs.logger.d("start adm render");
                // Markup that references mraid.js gets a fresh MraidView, and any older one is
                // destroyed first. Other markup reuses a single AdWebView across ads.
                if (ad.adm().contains("mraid.js")) {

                    if (mraidView != null) {
                        mraidView.destroy();
                    }
                    mraidView = new MraidView(context, "inline", true);
                    mraidView.setWebViewListener(pageListener);
                    mraidView.loadContent(ad.adm());

                    v = mraidView.getWebView();

                    v.setOnTouchListener(new TouchListener(v));

                } else {
                    if (webView == null) {
                        initWebView(context);
                    }
                    // With a null base URL, relative links in the markup have no origin to resolve
                    // against.
                    webView.loadDataWithBaseURL(null, ad.adm(), "text/html", "utf-8", null);

                    // Each render attaches a new TouchListener, replacing the previous one.
                    webView.setOnTouchListener(new TouchListener(webView));

                    v = webView;
                }

            } else if (!TextUtils.isEmpty(ad.imageUrl())) { //image
                renderType = 3;
                if (imageView == null) {
                    imageView = new ImageView(context);
                }
                Logs.logger.d("imageview impression");
                // Nothing is drawn into the ImageView here. This only reports load success or
                // failure, and refreshContent later fetches the bitmap that showAd binds.
                ImageCache.loadImage(ad.imageUrl(), 3, new ImageCache.ImageCallback() {

                    @Override
                    public void onSuccess() {
                        if (container.getListener() != null) {
                            container.getListener().onAdLoaded();
                        }
                    }

                    @Override
                    public void onFailure(TaErrorCode code) {
                        if (container.getListener() != null) {
                            container.getListener().onError(code);
                        }
                    }
                });

                imageView.setOnClickListener(new ClickListener());

                v = imageView;
            } else {
                // An ad that matches no path returns null, and the listener is not called.
                Logs.logger.e("Not found the render type");
            }
        }
        return v;
    }

    /**
     * Used by the video and image views; it passes no URL, so the loader handles the click from
     * the ad alone.
     */
    public class ClickListener implements View.OnClickListener {
        public void onClick(View v) {
            handleClick(v, null);
        }
    }

    /**
     * The loader's handleClick runs for every accepted tap. The click is reported only while the ad
     * is valid and is either reusable or not yet clicked on the container. Taps within 2000 ms of
     * the last accepted one are dropped: with taps at 0, 1500 and 2001 ms, the one at 1500 is
     * ignored. Any exception is logged, never thrown to the view.
     */
    public final void handleClick(View v, String url) {
        try {
            if (ad != null) {
                long timestamp = System.currentTimeMillis();
                if (timestamp - lastClickTime > 2000) {
                    container.getLoader().handleClick(v.getContext(), url, ad);
                    if (container.isAdValid() && (ad.reuseAd() || !container.clicked)) {
                        if (container.getLoader().isVast(ad)) {
                            // VAST clicks are reported through VastHelper tracking; all other ad
                            // types go through the loader's reportClick.
                            VastHelper.trackClick(1);
                        } else {
                            container.getLoader().reportClick(ad);
                        }
                    }
                    // The listener hears onAdClicked for every accepted tap, even when the click
                    // is not reported.
                    if (container.getListener() != null) {
                        container.getListener().onAdClicked();
                    }
                    // The timestamp is saved only after the steps above succeed. If one of them
                    // throws, the next tap is not throttled.
                    lastClickTime = timestamp;
                }
            }
        } catch (Throwable t) {
            Logs.logger.e(t.getLocalizedMessage());
            t.printStackTrace();
        }
    }

    /**
     * Feeds touches to a GestureHelper and acts on the taps it detects. It never consumes an
     * event, so the view still receives every touch.
     */
    public class TouchListener implements View.OnTouchListener {

        private void onGesture(View view, float x , float y) {
            // A deep-link ad, or any render type other than HTML, reports the click at once and
            // then blocks page navigation through dispatchPending. An HTML ad without a deep link
            // instead waits for the page to navigate. Example: an MRAID ad with an empty deepLink
            // sets clickPending, and the next shouldOverrideUrlLoading passes that URL to
            // handleClick.
            if (!TextUtils.isEmpty(ad.deepLink()) || renderType != 1) {
                handleClick(view, null);
                dispatchPending = true;
            } else {
                clickPending = true;
            }
        }

        public GestureHelper gestureHelper;

        public TouchListener(View v) {
            gestureHelper = new GestureHelper(CoreUtil.getContext(), v);
            gestureHelper.setOnTapListener((x, y) -> onGesture(v, x, y));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            gestureHelper.onTouchEvent(event);
            // Action codes 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; on either one, the
            // view takes focus if it lacks it.
            if ((event.getAction() == 0 || event.getAction() == 1) && !view.hasFocus()) {
                view.requestFocus();
            }
            // Returning false leaves the event to the view's own handling.
            return false;
        }
    }


    /**
     * createAdView calls this only while webView is null. The client built here then serves every
     * plain HTML ad until destroy clears the field.
     */
    public final void initWebView(Context context) {
        webView = new AdWebView(context);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logs.logger.d("onPageStarted url:=" + url);
                super.onPageStarted(view, url, favicon);
                pageFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logs.logger.d("onPageFinished url:=" + url);
                if (!pageFinished) {
                    if (container.getListener() != null) {
                        container.getListener().onAdLoaded();
                    }
                    pageFinished = true;
                    container.tracker.fireLoaded();
                    container.tracker.fireImpression();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && !request.isForMainFrame()) {
                    return;
                }
                String errorMsg = "";
                int errorCode = 10002;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logs.logger.d("onReceivedError,errorCode: " + error.getErrorCode() + ",errorMessage:" + error.getDescription());
                    errorCode = error.getErrorCode();
                    errorMsg += error.getDescription();
                }

                if (container.getListener() != null) {
                    container.getListener().onError(new TaErrorCode(errorCode, errorMsg));
                }
                pageFinished = true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Logs.logger.d("shouldOverrideUrlLoading url:=" + request.getUrl().toString());
                    if (dispatchPending) {
                        return true;
                    } else if (clickPending) {
                        handleClick(view, request.getUrl().toString());
                        clickPending = false;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logs.logger.d("shouldOverrideUrlLoading url:=" + url);
                if (dispatchPending) {
                    return true;
                } else if (clickPending) {
                    handleClick(view, url);
                    clickPending = false;
                    return true;
                }
                return false;
            }

        });

    }

    public void onAdClosed() {

    }

    /**
     * Recycles the image bitmap, stops, destroys and detaches the web view, and destroys the MRAID
     * view. Only webView is set to null; the ImageView and mraidView objects are kept.
     */
    public void destroy() {
        Logs.logger.d("Destroy gemini banner ad.");
        if (imageView != null && imageView.getDrawable() != null) {
            if (imageView.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable bmpDraw = (BitmapDrawable) imageView.getDrawable();
                if (bmpDraw != null) {
                    Bitmap bmp = bmpDraw.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
                // Clearing the drawable keeps the view from drawing a recycled bitmap.
                imageView.setImageDrawable(null);
            } else if (imageView.getDrawable() != null) {
                imageView.setImageDrawable(null);
            }
        }

        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();

            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // The next plain HTML render then builds a fresh AdWebView through initWebView.
            webView = null;
        }

        if (mraidView != null) {
            mraidView.destroy();
        }

        Logs.logger.d("destroy");
    }

    /**
     * Called from BannerSlot.showAd, or from its viewability impression listener for measured
     * image ads.
     */
    public void reportImpression() {
        container.getLoader().reportImpression(ad);
    }

    /**
     * For VAST, the ad is shown and the video is loaded into adVideoView. HTML and native ads are
     * shown with no image, and for these two paths showAd runs only while a listener is set. Image
     * ads fetch the bitmap again and show it on success; on failure the error is only logged, so
     * nothing is shown.
     */
    public void refreshContent() {
        if (container.getLoader().isVast(ad)) {
            if (container.getListener() != null) {
                container.showAd(null);
            }
            adVideoView.loadVast(AdFactory.getInstance().getVast(1));
        } else if (container.getLoader().isHtml(ad)||container.getLoader().isNative(ad)) {
            if (container.getListener() != null) {
                container.showAd(null);
            }
        } else if (imageView != null) {

            new ImageRequest().setListener(new BitmapCallback() {
                @Override
                public void onBitmap(int statusCode, AdObject image) {
                    Logs.logger.d("bind drawable to imageView success");
                    container.showAd(image);
                }

                @Override
                public void onError(TaErrorCode error) {
                    Logs.logger.d("bind drawable to imageView failed, code: " + error.getErrorCode() + ",message:" + error.getErrorMessage());
                }
            }).setUrl(ad.imageUrl()).start();

        }
    }
}
