/*
 * Forwards native-ad calls to mediation.nativead2.NativeAd2, which has the same simple name, so
 * that class is always written fully qualified here. Two different AdEvent types are in use. The
 * imported mediation.config.AdEvent carries mediation settings, while showAd and registerView take
 * a mediation.data.AdEvent listener. A typical flow is setters, load, isLoaded, then registerView
 * or showAd, with each call returning a default when api is null.
 */
package mediation.ads2;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import mediation.config.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.request.SplashConfig;
import mediation.util.Logs;

/**
 * Wrapper around mediation.nativead2.NativeAd2. The constructor passes whatever findApiIndex returns,
 * including -1, so isApiUnavailable only guards against a null api.
 */
public class NativeAd2 {
    /**
     * A new expression never yields null, so this is set once the constructor completes.
     */
    public mediation.nativead2.NativeAd2 api = null;

    public NativeAd2(String placementId) {
        api = new mediation.nativead2.NativeAd2(
                AdLoaderFactory.findApiIndex(NativeAd2.class),
                placementId);
    }

    public final boolean isApiUnavailable() {
        if (api == null) {
            Logs.logger.e("NativeApi", "no api found");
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
     * The listener is passed to handleShowAd unchanged.
     */
    public void showAd(mediation.data.AdEvent listener) {
        if (isApiUnavailable()) {
            return ;
        }
        api.handleShowAd(listener);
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

    /**
     * Reports false when api is null, the same as a loaded-state check that fails.
     */
    public boolean isLoaded() {
        if (isApiUnavailable()) {
            return false;
        }
        return api.isLoaded();
    }

    public void load() {
        if (isApiUnavailable()) {
            return ;
        }
        api.loadAsync();
    }

    /**
     * parentView is the ad's root view, and clickableViews lists the views whose taps count as ad
     * clicks. All three arguments go to the inner registerView unchanged.
     */
    public void registerView(@NonNull View parentView, List<View> clickableViews, mediation.data.AdEvent listener) {
        if (isApiUnavailable()) {
            return ;
        }
        api.registerView(parentView, clickableViews, listener);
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

    /**
     * Forwards to setAdConfig, the inner class's name for this setting.
     */
    public void setMediationConfig(@NonNull AdEvent platformConfigs) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setAdConfig(platformConfigs);
    }

    public void setPlacementId(String placementId) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setPlacementId(placementId);
    }
}
