/*
 * Prepares the controller's chosen ad and relays its lifecycle to the controller's listener.
 * loadAd builds an InterstitialBean from the ad and readies the content by kind, VAST media, ADM
 * markup in a web view (MRAID or plain) or an image, then reports onAdLoaded or onError. show
 * registers a broadcast receiver under this ad's action prefix and starts TAdActivity with the
 * bean; the activity's click, show, close and error broadcasts come back through the receiver and
 * trigger tracking on the platform adapter. destroy unregisters the receiver and releases any
 * MraidView.
 */
package mediation.interstitial2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydedex.core.CoreUtil;
import com.zero.ta.common.activity.TAdActivity;
import com.zero.ta.common.bean.InterstitialBean;
import com.zero.ta.common.constant.TaErrorCode;
import com.zero.ta.common.widget.TAdWebView;

import java.io.File;
import java.lang.ref.WeakReference;

import mediation.async.DownloadListener2;
import mediation.callback.AdBaseAdapter;
import mediation.callback.WebViewAdapter;
import mediation.constants.InterstitialActions;
import mediation.data.AdData;
import mediation.mraid.MraidView;
import mediation.tracking3.VastHelper;
import mediation.util.ImageCache;
import mediation.util.Logs;

public class InterstitialAdPresenter {


    /**
     * Set once a main-frame page has loaded or failed, so onAdLoaded fires at most once per page
     * load; reset when a page starts.
     */
    public boolean pageLoaded;
    public InterstitialAdController controller;
    /**
     * Copied from the controller in loadAd; while it is null, show does nothing.
     */
    public AdData adBean;
    /**
     * Built in loadAd and handed to TAdActivity by show.
     */
    public InterstitialBean renderBean = null;

    /**
     * Created and registered by show, cleared by unregisterReceiver.
     */
    public InterstitialActionReceiver receiver;

    public InterstitialAdPresenter(InterstitialAdController c) {
        controller = c;
    }

    public void destroy() {
        unregisterReceiver();
        if(mraidView != null) {
            mraidView.destroy();
        }

        Logs.logger.d("destroy");
    }

    public final void openClickUrl(String url) {
        controller.getPlatform().handleClick(CoreUtil.getContext(), url, adBean);
    }


    public final String  getBroadcastPrefix(){
        return  controller.getPlatform().getBroadcastPrefix(adBean);
    }
    public MraidView mraidView;
    public final void setupWebViewClient() {
        // An existing shared web view is reused; only its client is replaced.
        if (InterstitialAdController.webView == null)
            InterstitialAdController.webView = new TAdWebView(CoreUtil.getContext());
        InterstitialAdController.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logs.logger.d("onPageFinished url:=" + s);
                // Example: started, then a main-frame error, then finished: onError fires and
                // pageLoaded is already true, so no onAdLoaded follows.
                if (!pageLoaded) {
                    if (controller.getListener() != null) {
                        controller.getListener().onAdLoaded();
                    }
                    pageLoaded = true;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Logs.logger.d("onPageStarted url:=" + s);
                super.onPageStarted(webView, s, bitmap);
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on subresources are ignored; only the main page failing counts as a load
                // error.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }

                int code = 10002;
                String message = "";
                // WebResourceError getters need API 23, so older devices report code 10002 with an
                // empty message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logs.logger.d("onReceivedError,errorCode: " + error.getErrorCode() + ",errorMessage:" + error.getDescription());
                    code = error.getErrorCode();
                    message = message + error.getDescription();
                }

                if (controller.getListener() != null) {
                    controller.getListener().onError(new TaErrorCode(code, message));
                }
                pageLoaded = true;
            }
        });
    }

    public void loadAd() {
        // adBean is set by LoadListener before this runs; without it the load fails with code
        // 10002.
        adBean = controller.getAdBean();
        if (adBean == null) {
            if (controller.getListener() != null) {
                controller.getListener().onError(
                        new TaErrorCode(10002, "mAdBean is null"));
            }
            return;
        }
        // The bean carries the deep link, display thresholds, trackers and the same broadcast
        // prefix the receiver uses, so the activity and receiver agree on action names.
        renderBean = new InterstitialBean();
        renderBean.setDpl(adBean.deepLink());
        renderBean.minImpressionTime = adBean.minImpressionTime();
        renderBean.minVisiblePercent = adBean.minVisiblePercent();
        renderBean.minVisiblePx = adBean.minVisiblePx();
        renderBean.setBroadCastPrefix(getBroadcastPrefix());
        renderBean.vendorList = adBean.eventTrackers();
        // Kinds are checked in the order VAST, ADM, image, so an ad matching several takes the
        // first; the render type tells the activity which content it holds.
        if (controller.getPlatform().isVast(adBean)) {
            renderBean.setRenderType(4);
            renderBean.setRenderContent(adBean.vast());
            VastHelper.processVastWithCallback(adBean.vast(), 2,
                    new DownloadListener2() {

                        @Override
                        public void onProgress(String url, long total, long downloaded) {
                        }

                        @Override
                        public void onFile(String url, File file) {
                            if (controller.getListener() != null) {
                                controller.getListener().onAdLoaded();
                            }
                        }

                        @Override
                        public void onFailure(final String url, final String error) {
                            if (controller.getListener() != null) {
                                controller.getListener().onError(new TaErrorCode(20000, error));
                            }
                        }
                    });
        } else if (controller.getPlatform().isAdm(adBean)) {
            renderBean.setRenderType(3);

            renderBean.setRenderContent(adBean.adm());

            Logs.logger.d("ADM impression");

            // Markup that references mraid.js runs in an MraidView, whose web view becomes the
            // shared one and whose page events go to webViewListener.
            if (adBean.adm().contains("mraid.js")) {
               mraidView = new MraidView(CoreUtil.getContext(), "inline", true);
               mraidView.setWebViewListener(webViewListener);
               mraidView.loadContent(adBean.adm());
                InterstitialAdController.webView =mraidView.getWebView();

            } else {
                setupWebViewClient();
                // Plain markup loads with no base URL; onAdLoaded comes from onPageFinished.
                InterstitialAdController.webView.loadDataWithBaseURL(null, adBean.adm(), "text/html", "utf-8", null);
            }
        } else if (!TextUtils.isEmpty(adBean.imageUrl())) {
            renderBean.setRenderType(1);
            renderBean.setRenderContent(adBean.imageUrl());
            Logs.logger.d("imageView impression");
            // The image is fetched before show; the callback reports readiness or passes the
            // cache's error code through.
            ImageCache.loadImage(adBean.imageUrl(), 3, new ImageCache.ImageCallback() {
                @Override
                public void onSuccess() {
                    if (controller.getListener() != null) {
                        controller.getListener().onAdLoaded();
                    }
                }

                @Override
                public void onFailure(TaErrorCode errorCode) {
                    if (controller.getListener() != null) {
                        controller.getListener().onError(errorCode);
                    }
                }
            });
        }else {
            // No VAST, no ADM and no image URL means the creative type is unsupported.
            if (controller.getListener() != null) {
                controller.getListener().onError(TaErrorCode.INVALID_CRVT_TYPE);
            }
        }
    }

    /**
     * Same page-event handling as the client in setupWebViewClient, for the MraidView path; both
     * share pageLoaded.
     */
    public WebViewAdapter webViewListener = new WebViewAdapter() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request != null && !request.isForMainFrame()) {
                return;
            }

            int code = 10002;
            String message = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logs.logger.d("onReceivedError,errorCode: " + error.getErrorCode() + ",errorMessage:" + error.getDescription());
                code = error.getErrorCode();
                message = message + error.getDescription();
            }

            if (controller.getListener() != null) {
                controller.getListener().onError(new TaErrorCode(code, message));
            }
            pageLoaded = true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Logs.logger.d("onPageStarted url:=" + s);
            super.onPageStarted(webView, s, bitmap);
            pageLoaded = false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Logs.logger.d("onPageFinished url:=" + s);
            if (!pageLoaded) {
                if (controller.getListener() != null) {
                    controller.getListener().onAdLoaded();
                }
                pageLoaded = true;
            }
        }
    };


    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Actions carry the prefix the platform gives for this ad, the same one placed in
        // renderBean, so the receiver matches the activity's broadcasts.
        filter.addAction(getBroadcastPrefix() + InterstitialActions.ACTION_CLICK);
        filter.addAction(getBroadcastPrefix() + InterstitialActions.ACTION_CLOSE);
        filter.addAction(getBroadcastPrefix() + InterstitialActions.ACTION_SHOW);
        filter.addAction(getBroadcastPrefix() + InterstitialActions.ACTION_PRE_IMPRESSION);
        filter.addAction(getBroadcastPrefix() + InterstitialActions.ACTION_ERROR);
        // From API 33 the receiver is registered not exported, so only broadcasts from within the
        // app are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CoreUtil.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            CoreUtil.getContext().registerReceiver(receiver, filter);
        }

        Logs.logger.d("registerInterstitialAdReceiver");
    }

    public void show() {
        if (adBean == null) {
            return;
        }
        // The receiver is created once and reused across shows until a close or error unregisters
        // it.
        if (receiver == null){
            receiver = new InterstitialActionReceiver(this, controller.getListener());
            registerReceiver();
        }
        if (receiver == null || adBean == null) {
            return;
        }

        Intent intent = new Intent(CoreUtil.getContext(), TAdActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting an activity from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("InterstitialBean", renderBean);
        CoreUtil.getContext().startActivity(intent);
    }


    public final void unregisterReceiver() {
        // Unregistering a receiver twice throws, so the field is cleared to make repeat calls do
        // nothing.
        if(receiver != null){
            CoreUtil.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * Turns the activity's broadcasts into listener callbacks and tracking calls. Weak references
     * keep the registration, held by the context, from keeping the presenter or listener alive;
     * once either is gone its events are dropped.
     */
    public static class InterstitialActionReceiver extends BroadcastReceiver {
        public WeakReference<InterstitialAdPresenter> presenterRef;
        public WeakReference<AdBaseAdapter> listenerRef;

        public InterstitialActionReceiver(InterstitialAdPresenter presenter, AdBaseAdapter listener) {
            presenterRef = new WeakReference<InterstitialAdPresenter>(presenter);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            InterstitialAdPresenter presenter = presenterRef.get();
            // With the presenter gone there is no prefix to match against, so the broadcast is
            // ignored.
            if(presenter == null){
                return;
            }
            if (action.equals(presenter.getBroadcastPrefix() + InterstitialActions.ACTION_CLICK)) {
                Logs.logger.d("receive interstitial click");
                if(presenterRef.get() != null ) {
                    String url = intent.getStringExtra("ad_clicked_url");
                    presenterRef.get().openClickUrl(url);
                }
                // A click is tracked only while the ad is valid and, for a non-reusable ad, not
                // yet clicked; onAdClicked is sent either way.
                if (presenter.controller.isAdValid() &&
                        (presenter.adBean.reuseAd() || !presenter.controller.clicked)) {
                    presenter.controller.getPlatform()
                            .trackClick(presenter.adBean);
                } else {
                    Logs.logger.e("ad not condition to use");
                }
                if (listenerRef.get() != null) {
                    listenerRef.get().onAdClicked();
                }
            } else if (action.equals(presenter.getBroadcastPrefix() + InterstitialActions.ACTION_CLOSE)) {
                Logs.logger.d("receive interstitial ad_close");
                if (listenerRef.get() != null) {
                    listenerRef.get().onAdClosed();
                    // On close, unregistering happens only when the listener is still reachable.
                    presenter.unregisterReceiver();
                    presenter.receiver = null;
                }
            } else if (action.equals(presenter.getBroadcastPrefix() + InterstitialActions.ACTION_ERROR)) {
                Logs.logger.d("receive interstitial error");

                if (listenerRef.get() != null) {
                    // Code and message come from the intent's extras, with 10002 when no code is
                    // given.
                    listenerRef.get().onError(
                            new TaErrorCode(
                                    intent.getIntExtra("error_code", 10002),
                                    intent.getStringExtra("error_msg")
                            ));
                }
                // After an error the receiver is unregistered regardless of the listener, so a
                // later show registers a new one.
                presenter.unregisterReceiver();
                presenter.receiver = null;
            } else if (action.equals(presenter.getBroadcastPrefix() + InterstitialActions.ACTION_SHOW)) {
                Logs.logger.d("receive interstitial show");
                if (listenerRef.get() != null) {
                    listenerRef.get().onAdShow();
                }
                // The impression is tracked whether or not the listener is still reachable.
                presenter.controller.getPlatform().trackImpression(presenter.adBean);
            } else if (action.equals(presenter.getBroadcastPrefix() + InterstitialActions.ACTION_PRE_IMPRESSION)) {
                Logs.logger.d("receive interstitial pre impression");

            }
        }
    }


}
