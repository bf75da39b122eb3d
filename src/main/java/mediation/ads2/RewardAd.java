/*
 * Wraps a PlayableAd for rewarded ads. The constructor always creates it, passing whatever index
 * findApiIndex returns. Most setters forward under other names: setBidFloor to setSlot,
 * setMediationConfig to setAdListener, and setPlacementId to setCid. setPlacementId is the only
 * method that skips the isApiUnavailable check.
 */
package mediation.ads2;

import androidx.annotation.NonNull;

import mediation.ad.PlayableAd;
import mediation.config.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.request.SplashConfig;
import mediation.util.Logs;

public class RewardAd {
    /**
     * Set in the constructor, so it is non-null after construction.
     */
    public PlayableAd api = null;

    public RewardAd(String placementId) {
        api = new PlayableAd(
                AdLoaderFactory.findApiIndex(RewardAd.class),
                placementId);
    }

    public final boolean isApiUnavailable() {
        if (api == null) {
            Logs.logger.error("no api found");
            return true;
        }
        return false;
    }

    public void cancel() {
        if (isApiUnavailable()) {
            return ;
        }
        api.cancel();
    }

    /**
     * Returns false when there is no api, the same as an ad that is not ready.
     */
    public boolean isReady() {
        if (isApiUnavailable()) {
            return false;
        }
        return api.isReady();
    }

    public void load() {
        if (isApiUnavailable()) {
            return ;
        }
        api.loadAsync();
    }

    public void setAdRequest(@NonNull SplashConfig splashConfig) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setRequestParams(splashConfig);
    }

    /**
     * The parameter is named requestType and goes to setSlot, not to a bid-floor setter.
     */
    public void setBidFloor(int requestType) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setSlot(requestType);
    }

    public void setMediationConfig(@NonNull AdEvent platformConfigs) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setAdListener(platformConfigs);
    }

    public void setPlacementId(String placementId) {
        // No null check runs here, and the call depends on the constructor having set api.
        api.setCid(placementId);
    }

    public void show() {
        if (isApiUnavailable()) {
            return ;
        }
        api.showAd();
    }
}
