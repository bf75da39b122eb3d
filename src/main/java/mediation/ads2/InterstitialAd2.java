/*
 * Wraps an InterstitialAdController for callers that need no view. The constructor creates the
 * controller only when AdLoaderFactory.findApiIndex(InterstitialAd2.class) is not -1. Each method
 * returns a default (nothing, false or "0") when api is null, and otherwise forwards the call.
 * show maps to showAd, and setMediationConfig maps to setPlatformConfig.
 */
package mediation.ads2;

import androidx.annotation.NonNull;

import mediation.config.AdEvent;
import mediation.interstitial2.InterstitialAdController;
import mediation.loader.AdLoaderFactory;
import mediation.request.SplashConfig;
import mediation.util.Logs;

public class InterstitialAd2 {
    /**
     * Stays null when no api index is found, which turns every later call into a logged no-op.
     */
    public InterstitialAdController api = null;

    public InterstitialAd2(String placementId) {
        if (AdLoaderFactory.findApiIndex(InterstitialAd2.class) == -1) {
            Logs.logger.error("no api found");
            return;
        }

        api = new InterstitialAdController(
                AdLoaderFactory.findApiIndex(InterstitialAd2.class),
                placementId);
    }

    public final boolean isApiUnavailable() {
        if (api == null) {
            // Logs with its own "InterstitialApi" tag instead of the plain error call the view
            // wrappers use.
            Logs.logger.e("InterstitialApi", "no api found");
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

    public String getConfigVersion() {
        if (isApiUnavailable()) {
            return "0";
        }
        return api.getConfigVersion();
    }

    public String getStrategyVersion() {
        if (isApiUnavailable()) {
            return "0";
        }
        return api.getStrategyVersion();
    }

    public boolean isAdValid() {
        if (isApiUnavailable()) {
            return false;
        }
        return api.isAdValid();
    }

    /**
     * Returns false when there is no controller, the same as when the controller forbids reuse.
     */
    public boolean isReuseAllowed() {
        if (isApiUnavailable()) {
            return false;
        }
        return api.isReuseAllowed();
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

    public void setBidFloor(@NonNull int bidFloor) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setBidFloor(bidFloor);
    }

    public void setMediationConfig(@NonNull AdEvent platformConfigs) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setPlatformConfig(platformConfigs);
    }

    public void setPlacementId(String placementId) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setPlacementId(placementId);
    }

    public void show() {
        if (isApiUnavailable()) {
            return ;
        }
        api.showAd();
    }
}
