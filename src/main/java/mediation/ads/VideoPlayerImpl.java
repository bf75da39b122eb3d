/*
 * Exposes AdxBaseAd loading through the VideoPlayer feed-video interface, with the slot id used as
 * the placement id.
 */
package mediation.ads;

import mediation.adx.AdxBaseAd;
import mediation.api.VideoPlayer;

/**
 * ADX feed-video source (adt 6).
 */
public class VideoPlayerImpl extends AdxBaseAd implements VideoPlayer {

    public VideoPlayerImpl(String pmid) {
        // Ad type 6 selects feed video.
        super(pmid, 6);
    }

    @Override
    public void setSlotId(String slotId) {
        setPmid(slotId);
    }

    @Override
    public boolean requestAds() {
        return loadAd();
    }
}
