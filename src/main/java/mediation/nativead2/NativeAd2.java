/*
 * Wraps one native ad placement as a mediation request. The constructor builds a platform loader
 * for the SDK index and uses NativeAdListener2 as the callback; that callback's onAdList stores
 * the ad data list and calls loadPlatformAd, which has the AdManager prepare ads and restarts the
 * timer. registerView, on the main thread, matches an ad against adList and checks its freshness
 * and the media view, then starts impression reporting and an OM tracking session. Ads reported
 * through onAdEvent are released from the cache, their tracking ended and removed from the
 * manager; cancel tears everything down on the main thread.
 */
package mediation.nativead2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zero.adx.data.bean.response.AdBean;
import com.zero.ta.api.view.MediaContainerView;
import com.zero.ta.api.view.MediaViewHost;

import java.util.List;

import mediation.ad.AdObject;
import mediation.adx.AdxUtils;
import mediation.callback.AdEventListener;
import mediation.callback.AdEventAdapter;
import mediation.data.AdData;
import mediation.data.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.api.AdUnit;
import mediation.request.MediationRequest;
import mediation.util.Logs;
import mediation.util.Preconditions2;
import mediation.viewability.AdCacheManager;
import mediation.viewability.MeasureConfig;
import mediation.viewability.MeasureSession;
import mediation.viewability.MeasureSwitch;

import torvora.omsdk.NativeOmTracker;

public class NativeAd2 extends MediationRequest implements AdEventListener {

    /**
     * Read by isAutoRefresh; it starts true and nothing in this class changes it.
     */
    public boolean autoRefresh = true;
    public AdUnit adLoader;
    /**
     * The NativeAdListener2 built in the constructor; getCallback hands it out.
     */
    public MediationRequest.Callback adListener;
    /**
     * Replaced by NativeAdListener2.onAdList and null until the first list arrives, in which case
     * the version getters fall back to "0".
     */
    public List<AdData> adList;
    public int priority = 1;
    /**
     * Written by setLoaded, startLoad and resetLoad and read by isLoaded; registerView checks the
     * inherited loaded field instead.
     */
    public boolean loaded2;
    public AdManager adManager;
    @NonNull
    public final NativeOmTracker eventTracker;
    /**
     * Given to each viewability session in showAd, so the impression reaches the manager only when
     * the session fires it; a null manager or event is ignored.
     */
    public MeasureSession.ImpressionListener<? super AdEvent> mediaViewListener = new MeasureSession.ImpressionListener<AdEvent>() {
        @Override
        public void onImpression(AdEvent adEvent) {
            if (adManager != null && adEvent != null) {
                adManager.reportImpression(adEvent);
            }
        }
    };

    /**
     * The loader comes from the factory for sdkIndex and reports to the listener inherited from
     * the request, while adListener is the callback that getCallback returns.
     */
    public NativeAd2(int sdkIndex, String placementId) {
        super(sdkIndex, 3, placementId);
        adListener = new NativeAdListener2(this);
        adLoader = AdLoaderFactory.get(sdkIndex).createNativeSource(placementId);
        adLoader.setListener(this.listener);

        adManager = new AdManager(this);
        eventTracker = NativeOmTracker.create();

    }

    /**
     * Stored in the inherited adConfig, which showAd reads to decide on viewability measurement,
     * and also passed to the loader.
     */
    public void setAdConfig(mediation.config.AdEvent config) {
        this.adConfig = config;
        adLoader.setAdConfig(config);
    }

    /**
     * Runs the show on the main thread; the AdManager does the actual work.
     */
    public void handleShowAd(AdObject adObj) {
        Preconditions2.runOnMainThread(() -> dispatchAdEvent(adObj));
    }

    private void dispatchAdEvent(AdObject adObj) {
        adManager.showAd(adObj);
    }

    /**
     * Keeps the request's placement and the loader's placement in step.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        adLoader.setPlacementId(placementId);
    }

    public void setBidFloor(int bidFloor) {
        adLoader.setBidFloor(bidFloor);
    }

    public void setLoaded(boolean loaded) {
        this.loaded2 = loaded;
    }

    /**
     * Releases the event's entry in the shared AdCacheManager; a null event is skipped.
     */
    public final void reportAdShown(AdEvent event) {
        if (event != null) {
            AdCacheManager.getInstance().release(event);
        }
    }

    public List<AdData> getAdList() {
        return adList;
    }

    /**
     * Releases the cache entry of every ad the manager holds; does nothing when the manager or its
     * list is null.
     */
    public final void releaseCachedAds() {
        if (adManager != null && adManager.getAds() != null) {
            for (AdEvent event : adManager.getAds()) {
                reportAdShown(event);
            }
        }
    }

    public final void removeFromManager(AdEvent adEvent) {
        if (adManager != null) {
            adManager.remove(adEvent);
        }
    }

    public String getConfigVersion() {
        // Reads the first entry; gives "0" when the list is null or empty or its first entry is null.
        return getAdList() != null && !getAdList().isEmpty() && getAdList().get(0) != null ? getAdList().get(0).configVersion() : "0";
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Same fallback as getConfigVersion, reading strategyVersion of the first entry.
     */
    public String getStrategyVersion() {
        return getAdList() != null && !getAdList().isEmpty() && getAdList().get(0) != null ? getAdList().get(0).strategyVersion() : "0";
    }

    public boolean isLoaded() {
        return this.loaded2;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Clears loaded2 before finishing the request through the superclass.
     */
    public void resetLoad() {
        loaded2 = false;
        super.finish();
    }

    @Override
    public void onAdEvent(AdEvent ad) {
        // Every event from the loader's listener removes that ad; the work runs on the main
        // thread, like registerView and cancel.
        Preconditions2.runOnMainThread(() -> handleLoadedAd(ad));
    }

    /**
     * Order: drop the cache entry, end its tracking session, then remove it from the manager.
     */
    private void handleLoadedAd(AdEvent ad) {
        reportAdShown(ad);
        if (ad != null) {
            eventTracker.endSession(ad.trackingId);
        }
        removeFromManager(ad);
    }

    public final void loadPlatformAd() {
        Logs.logger.d("loadPlatformAd start load ad");
        // Cancel first so a restart never leaves two timers running; nothing happens if the
        // manager prepares no ads.
        if (adManager.prepareAds()) {
            cancelTimer();
            startTimer();
        }
    }

    /**
     * Intercepts only an ad found in adList whose age since fill_ts is within its valid time in
     * minutes, which is 60 when unset or not positive. Example: adValidTime 0 gives 60 × 60 × 1000
     * = 3,600,000 ms, so an ad filled 30 minutes ago (1,800,000 ms) returns true, one filled 61
     * minutes ago returns false, and an unmatched ad returns false.
     */
    @Override
    public boolean shouldIntercept(AdEvent event) {
        boolean shouldIntercept = false;
        AdBean adBean = AdxUtils.matchAd(event, getAdList());
        if (adBean != null) {
            long adValidDuration = System.currentTimeMillis() - adBean.fill_ts;
            int adValidTime = adBean.adValidTime <= 0 ? 60 : adBean.adValidTime;
            shouldIntercept = adValidDuration <= adValidTime * 60 * 1000;
        }
        return shouldIntercept;
    }

    public AdUnit getAdLoader() {
        return adLoader;
    }

    @Override
    public MediationRequest.Callback getCallback() {
        return adListener;
    }

    @Override
    public void cancel() {
        Preconditions2.runOnMainThread(this::destroyAll);
    }

    /**
     * releaseCachedAds must come before adManager.destroy because it reads the manager's ad list;
     * tracking sessions end before the loader and the request shut down.
     */
    private void destroyAll() {
        releaseCachedAds();
        eventTracker.endAllSessions();
        adLoader.destroy();
        super.cancel();
        adManager.destroy();
    }

    @Override
    public boolean startLoad() {
        // Refreshes loaded2 from the loader on every load.
        this.loaded2 = adLoader.requestAds();
        return this.loaded2;
    }

    /**
     * Depth-first search: the container itself if it is a MediaViewHost, otherwise its children in
     * order, descending into nested groups. The first host found gets setupViews with the ad and
     * its media view is returned, or null if there is no host. A child that is a host is used as
     * one even if it is also a ViewGroup.
     */
    public final MediaContainerView findMediaView(@NonNull View container, AdObject adObject) {
        MediaContainerView mediaContainerView = null;
        if (container instanceof MediaViewHost) {
            MediaViewHost mediaViewHost = (MediaViewHost) container;
            mediaViewHost.setupViews(adObject);
            mediaContainerView = mediaViewHost.getMediaView();
        } else if (container instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                View childView = ((ViewGroup) container).getChildAt(i);
                if (childView instanceof MediaViewHost) {
                    MediaViewHost mediaViewHost = (MediaViewHost) childView;
                    mediaViewHost.setupViews(adObject);
                    mediaContainerView = mediaViewHost.getMediaView();
                    break;
                } else if (childView instanceof ViewGroup) {
                    MediaContainerView nestedMediaView = findMediaView(childView, adObject);
                    if (nestedMediaView != null) {
                        mediaContainerView = nestedMediaView;
                        break;
                    }
                }
            }
        }
        return mediaContainerView;
    }

    public void setPositionIndex(int index) {
        adLoader.setPositionIndex(index);
    }

    /**
     * When the config enables viewability measurement, the impression waits for the session built
     * from adData and adConfig to call mediaViewListener; otherwise it is reported at once.
     */
    public final void showAd(@NonNull View container, MediaContainerView mediaContainerView, AdEvent adEvent, AdData adData) {
        Logs.logger.d("current native did not showed...");
        boolean supportViewAbility = MeasureSwitch.isEnabledByConfig(adData, adConfig);
        if (supportViewAbility) {
            MeasureConfig config = MeasureConfig.create(adData, adConfig);
            MeasureSession session = AdCacheManager.getInstance().createSession(adEvent, config);
            session.registerView(container, mediaContainerView, mediaViewListener);
        } else {
            adManager.reportImpression(adEvent);
        }
    }

    /**
     * Must run on the main thread; adObject is cast to AdEvent, so any other AdObject type throws
     * ClassCastException.
     */
    public void registerView(@NonNull View container, List<View> clickableViews, AdObject adObject) {
        Preconditions2.checkMainThread();
        // A null manager or ad returns silently, while a missing adList match or an unloaded
        // request only logs.
        if (adManager == null || adObject == null) {
            return;
        }

        AdEvent adEvent = (AdEvent) adObject;
        AdData adItem = AdxUtils.matchAd(adEvent, getAdList());
        if (adItem == null) {
            Logs.logger.e("adItem is null");
            return;
        }
        // Reads the loaded field inherited from MediationRequest, not loaded2.
        if (!loaded) {
            Logs.logger.e("Ad not loaded.");
            return;
        }

        MediaContainerView mediaContainerView = findMediaView(container, adObject);
        boolean intercept = shouldIntercept(adEvent);
        // A fresh, never-shown ad is shown. A fresh ad that was already shown is shown again only
        // if its data allows reuse, after clearing shown and releasing its old cache entry. A
        // stale ad is only logged.
        if (intercept && !adEvent.shown) {
            showAd(container, mediaContainerView, adEvent, adItem);
        } else if (intercept && adItem.reuseAd()) {
            adEvent.shown = false;
            reportAdShown(adEvent);
            showAd(container, mediaContainerView, adEvent, adItem);
        } else {
            Logs.sdkLogger.e("ad not condition to use");
        }
        // Reached after any of the branches above, so the manager gets the view even for an ad
        // that was not shown.
        adManager.registerView(container, mediaContainerView, clickableViews, adEvent, adItem);
        Logs.logger.d("Native Ad start registered");
        // Only GONE is turned visible; INVISIBLE is left as is.
        if (View.GONE == container.getVisibility()) {
            container.setVisibility(View.VISIBLE);
        }
        // The session is keyed by the ad's trackingId, which handleLoadedAd and cancel later end.
        eventTracker.startNativeSession(container, adEvent.trackingId, adItem.eventTrackers());
    }

    // Lets the load callback reach the listener inherited from the request.
    AdEventAdapter requestListener() {
        return listener;
    }
}
