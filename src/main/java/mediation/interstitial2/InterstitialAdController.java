/*
 * Drives one interstitial placement as a MediationRequest of type 2 whose loading is delegated to
 * a platform adapter from AdLoaderFactory. startLoad asks the adapter for ads; the result reaches
 * LoadListener, which stores the chosen ad in adBean and calls loadPlatformAd so the presenter
 * prepares it. showAd opens the ad once validity and reuse checks pass, and cancel tears down the
 * static web view, adapter and presenter on the main thread.
 */
package mediation.interstitial2;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.zero.adx.data.bean.response.AdBean;

import mediation.data.AdData;
import mediation.config.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.api.PlatformAdapter;
import mediation.request.MediationRequest;
import mediation.util.Logs;
import mediation.util.Preconditions2;

public class InterstitialAdController extends MediationRequest {


    public InterstitialAdPresenter presenter;
    public AdData adBean = null;
    public PlatformAdapter platform;
    public Callback callback = new LoadListener(this);

    public InterstitialAdController(int sdkIndex, String placementId) {
        super(sdkIndex, 2, placementId);
        platform = AdLoaderFactory.get(sdkIndex).createInterstitialSource(placementId);
        platform.setListener(listener);
        presenter = new InterstitialAdPresenter(this);
    }

    private  void releaseResources(){
        // The shared web view is stopped, emptied, destroyed, detached from any parent and the
        // static cleared, so a later plain ADM load builds a new one.
        if(webView != null){
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            if (webView.getParent()!=null) {
                ViewGroup mOrganWebView =  (ViewGroup)webView.getParent();
                mOrganWebView.removeView(webView);
            }
            webView=null;
        }
        platform.destroy();
        super.cancel();
        presenter.destroy();
    }

    public AdData getAdBean() {
        return adBean;
    }

    /**
     * Returns "0" while no ad has been received; getStrategyVersion does the same.
     */
    public String getConfigVersion() {
        if (getAdBean() != null) {
            return getAdBean().configVersion();
        } else {
            return "0";
        }

    }

    public String getStrategyVersion() {
        if (getAdBean() != null) {
            return getAdBean().strategyVersion();
        } else {
            return "0";
        }
    }

    public boolean isAdValid() {
        boolean isValid = false;
        if (adBean != null) {
            long now = System.currentTimeMillis();
            // adBean must be an AdBean here or the cast throws. adValidTime is in minutes, and 0
            // or less falls back to one hour. Example: adValidTime 30 allows 30 × 60 × 1000 =
            // 1,800,000 ms after fill_ts.
            if ((((AdBean)adBean).adValidTime > 0)) {
                if (now - ( (AdBean)adBean).fill_ts <= ((AdBean)adBean).adValidTime * 60 * 1000) {
                    isValid = true;
                }
            } else {
                if (now - ((AdBean)adBean).fill_ts <=  60 * 60 * 1000) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    public boolean isReuseAllowed() {
        return loaded;
    }

    public final void loadPlatformAd() {
        Logs.logger.d("loadPlatformAd on start load ad ");
        presenter.loadAd();
    }

    public PlatformAdapter getPlatform() {
        return platform;
    }

    public void showAd() {
        Preconditions2.checkMainThread();

        if (adBean == null) {
            Logs.logger.e("adBean = null");
            return;
        }

        // An ad already shown may be shown again only when it allows reuse.
        if (!isAdValid() ||
                (!adBean.reuseAd() && shown)) {
            Logs.logger.e("ad not condition to use");
            return;
        }

        if (loaded) {
            presenter.show();
        }
    }

    @Override
    public Callback getCallback() {
        return callback;
    }

    public void setBidFloor(int bidFloor) {
        platform.setBidFloor(bidFloor);
    }

    public void setPlatformConfig(AdEvent value) {
        adConfig = value;
        platform.setConfig(value);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        platform.setPlacementId(placementId);
    }

    @Override
    public void cancel() {
        // WebView methods must be called on the UI thread, hence the hand-off.
        Preconditions2.runOnMainThread(this::releaseResources);
    }

    @Override
    public boolean startLoad() {
        return platform.requestAds();
    }

    // Web view that renders ADM markup, shared with the interstitial activity
    public static  WebView webView;
}
