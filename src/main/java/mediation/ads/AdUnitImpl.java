package mediation.ads;

import mediation.adx.AdxBaseAd;
import mediation.api.AdUnit;
import mediation.config.AdEvent;

/**
 * ADX native source (adt 3); the position index is the number of ads asked for.
 */
public class AdUnitImpl extends AdxBaseAd implements AdUnit {

    public AdUnitImpl(String pmid) {
        super(pmid, 3);
    }

    @Override
    public void setAdConfig(AdEvent config) {
        setRequestConfig(config);
    }

    @Override
    public void setPlacementId(String placementId) {
        setPmid(placementId);
    }

    @Override
    public boolean requestAds() {
        return loadAd();
    }

    @Override
    public void setPositionIndex(int index) {
        adCount = Math.max(1, index);
    }
}
