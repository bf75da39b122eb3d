/*
 * Adapts the AdxBaseAd request, open and tracking calls to the AdLoader2 banner interface. Each
 * method forwards to one base-class call under the interface's name, so loading, listener delivery
 * and tracking state all stay in AdxBaseAd.
 */
package mediation.ads;

import android.content.Context;
import android.text.TextUtils;

import com.zero.adx.data.bean.response.AdBean;

import mediation.adx.AdxBaseAd;
import mediation.api.AdLoader2;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * ADX banner source (adt 1).
 */
public class AdLoader2Impl extends AdxBaseAd implements AdLoader2 {

    public AdLoader2Impl(String pmid) {
        // Ad type 1 selects the banner format for every request this source makes.
        super(pmid, 1);
    }

    @Override
    public boolean requestAds() {
        return loadAd();
    }

    @Override
    public void setAdRequestParams(AdEvent config) {
        setRequestConfig(config);
    }

    @Override
    public void setPlacementId(String placementId) {
        setPmid(placementId);
    }

    @Override
    public boolean isVast(AdData ad) {
        // A non-null ad with non-empty VAST markup counts as video. isHtml checks adm the same
        // way, so an ad carrying both strings answers true to both.
        return ad != null && !TextUtils.isEmpty(ad.vast());
    }

    @Override
    public boolean isHtml(AdData ad) {
        return ad != null && !TextUtils.isEmpty(ad.adm());
    }

    @Override
    public boolean isNative(AdData ad) {
        // Only an AdBean whose nativeBean is set counts as native; any other AdData type is never
        // native here.
        return ad instanceof AdBean && ((AdBean) ad).nativeBean != null;
    }

    @Override
    public boolean handleClick(Context context, String path, AdData ad) {
        return openAd(context, path, ad);
    }

    @Override
    public void reportClick(AdData ad) {
        onClick(ad);
    }

    @Override
    public void reportImpression(AdData ad) {
        onImpression(ad);
    }
}
