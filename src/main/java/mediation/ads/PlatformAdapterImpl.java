/*
 * Adapts AdxBaseAd to the PlatformAdapter interstitial interface. Requests, config, clicks and
 * tracking forward to base-class calls, and the broadcast prefix ties the interstitial's
 * broadcasts to this placement.
 */
package mediation.ads;

import android.content.Context;
import android.text.TextUtils;

import mediation.adx.AdxBaseAd;
import mediation.api.PlatformAdapter;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * ADX interstitial source (adt 2).
 */
public class PlatformAdapterImpl extends AdxBaseAd implements PlatformAdapter {

    public PlatformAdapterImpl(String pmid) {
        // Ad type 2 selects the interstitial format.
        super(pmid, 2);
    }

    @Override
    public boolean requestAds() {
        return loadAd();
    }

    @Override
    public void setConfig(AdEvent config) {
        setRequestConfig(config);
    }

    @Override
    public void setPlacementId(String placementId) {
        setPmid(placementId);
    }

    @Override
    public boolean handleClick(Context context, String path, AdData ad) {
        return openAd(context, path, ad);
    }

    /**
     * Broadcasts between TAdActivity and the presenter are scoped to this placement.
     */
    @Override
    public String getBroadcastPrefix(AdData ad) {
        // The ad argument is ignored and the prefix depends only on pmid. For example, placement
        // p1 gives com.zero.ta.p1, so every ad of one placement shares the same action names.
        return "com.zero.ta." + pmid;
    }

    @Override
    public boolean isVast(AdData ad) {
        // VAST and adm are checked independently, so an ad with both strings reports true from
        // isVast and isAdm.
        return ad != null && !TextUtils.isEmpty(ad.vast());
    }

    @Override
    public boolean isAdm(AdData ad) {
        return ad != null && !TextUtils.isEmpty(ad.adm());
    }

    @Override
    public void trackClick(AdData ad) {
        onClick(ad);
    }

    @Override
    public void trackImpression(AdData ad) {
        onImpression(ad);
    }
}
