/*
 * Exposes AdxBaseAd loading and click handling through the AdLoader3 rewarded interface,
 * forwarding each call to its base-class counterpart.
 */
package mediation.ads;

import android.content.Context;

import mediation.adx.AdxBaseAd;
import mediation.api.AdLoader3;
import mediation.callback.AdEventAdapter;
import mediation.data.AdData;

/**
 * ADX rewarded source (adt 7).
 */
public class AdLoader3Impl extends AdxBaseAd implements AdLoader3 {

    public AdLoader3Impl(String pmid) {
        // Ad type 7 marks this source's requests as rewarded.
        super(pmid, 7);
    }

    @Override
    public void setLoadListener(AdEventAdapter listener) {
        setListener(listener);
    }

    @Override
    public boolean handleClick(Context context, String path, AdData ad) {
        return openAd(context, path, ad);
    }

    @Override
    public void updateCid(String cid) {
        // The cid becomes the placement id, so later requests go to that placement.
        setPmid(cid);
    }

    @Override
    public boolean requestAds() {
        return loadAd();
    }
}
