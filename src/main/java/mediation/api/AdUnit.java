/*
 * Native source contract. In AdUnitImpl, setPositionIndex sets the number of ads requested,
 * clamped to at least one.
 */
package mediation.api;

import mediation.callback.AdEventAdapter;
import mediation.config.AdEvent;

/**
 * Native own-ad source.
 */
public interface AdUnit {
    void setListener(AdEventAdapter listener);

    void setAdConfig(AdEvent config);

    void setPlacementId(String placementId);

    boolean requestAds();

    void destroy();

    void setPositionIndex(int index);

    void setBidFloor(int bidFloor);
}
