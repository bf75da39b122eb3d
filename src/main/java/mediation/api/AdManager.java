/*
 * Splash source contract. Besides listener, config and tracking calls, prepareRequest delivers the
 * placement's cached ad, and createMaterial turns an ad into native media and logo material.
 */
package mediation.api;

import android.content.Context;

import mediation.callback.AdEventAdapter;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * Splash own-ad source: serves the ad cached for its placement.
 */
public interface AdManager {
    void setAdListener(AdEventAdapter listener);

    void reportImpression(AdData ad);

    boolean handleClick(Context context, String path, AdData ad);

    void reportClick(AdData ad);

    void prepareRequest();

    mediation.data.AdEvent createMaterial(AdData ad);

    void destroy();

    void setDisplayMode(int mode);

    void setRequestConfig(AdEvent config);

    void setPlacementId(String placementId);
}
