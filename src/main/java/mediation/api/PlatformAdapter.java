/*
 * Interstitial source contract: configuration setters and requestAds, format checks on a loaded
 * ad, the broadcast prefix shared by the ad activity and presenter, and click and impression
 * tracking.
 */
package mediation.api;

import android.content.Context;

import mediation.callback.AdEventAdapter;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * Interstitial own-ad source.
 */
public interface PlatformAdapter {
    void setListener(AdEventAdapter listener);

    void destroy();

    boolean requestAds();

    void setBidFloor(int bidFloor);

    void setConfig(AdEvent config);

    void setPlacementId(String placementId);

    boolean handleClick(Context context, String path, AdData ad);

    String getBroadcastPrefix(AdData ad);

    boolean isVast(AdData ad);

    boolean isAdm(AdData ad);

    void trackClick(AdData ad);

    void trackImpression(AdData ad);
}
