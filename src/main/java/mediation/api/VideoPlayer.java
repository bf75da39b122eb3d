/*
 * Feed-video source contract: a listener, a slot id and requestAds.
 */
package mediation.api;

import mediation.callback.AdEventAdapter;

/**
 * Feed-video own-ad source.
 */
public interface VideoPlayer {
    void setListener(AdEventAdapter listener);

    void setSlotId(String slotId);

    boolean requestAds();
}
