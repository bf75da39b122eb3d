/*
 * Mediation front end for interstitial ads, built on TrackInfoFactory with format 4. It supplies
 * InterstitialCacheHandler as the cached loader and InterstitialHandler as the best-time loader.
 * It builds no ads itself. show uses the inherited useCache flag to pick a loader, fetches an
 * interstitial from it and shows that ad.
 */
package com.zero.mediation.ad;

import android.content.Context;

import com.zero.common.base.BaseInterstitial;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.List;

import mediation.base.TrackInfoFactory;
import mediation.interstitial.InterstitialCacheHandler;
import mediation.interstitial.InterstitialHandler;
import mediation.loader.BestTimeLoader;
import mediation.loader.CacheableAdLoader;

public class TInterstitialAd extends TrackInfoFactory<BaseInterstitial> {

    public String logTag = "TInterstitialAd";

    public TInterstitialAd(Context c, String pmid) {
        super(c, pmid);
    }

    @Override
    public int getAdt() {
        return 4;
    }

    @Override
    public boolean isSupportedAdt(int adFormat) {
        return adFormat == 4;
    }

    @Override
    public CacheableAdLoader createCacheLoader() {
        // Used when useCache is true. show reads from it through getCachedAd.
        return new InterstitialCacheHandler(pmid, requestBody);
    }

    @Override
    public BestTimeLoader createBestTimeLoader() {
        // Used when useCache is false. show reads from it through getBestResult.
        return new InterstitialHandler(pmid, requestBody);
    }

    /**
     * Interstitials are not chosen from a list here; show reads them straight from the loaders.
     */
    @Override
    public void handleAdList(List<BaseInterstitial> bl) {
    }

    /**
     * Returns null, so this class builds no interstitial itself.
     */
    @Override
    public BaseInterstitial createAd(final Context context, ResponseBody ntb,final NetWork network) {
        return null;
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
        AdLogUtil.Log().d(logTag, " clearCurrentAd ");
    }

    /**
     * Unlike the banner show, this method does not check which thread it runs on.
     */
    public void show() {
        AdLogUtil.Log().d(logTag, "interstitial show");
        if (useCache) {
            // Errors are logged with a fixed message and no stack trace, and are not thrown to the
            // caller.
            try {
                // With no loader, nothing is shown and nothing is logged.
                if (null != getCacheLoader()) {
                    final BaseInterstitial interstitial = (BaseInterstitial) getCacheLoader().getCachedAd();
                    if (interstitial != null) {
                        interstitial.show();
                    } else {
                        AdLogUtil.Log().e(logTag, "no ad or ad is expired");
                    }
                }
            } catch (Throwable e) {
                AdLogUtil.Log().e(logTag, "show exception");
            }
        } else {
            try {
                if (null != getBestTimeLoader()) {
                    final BaseInterstitial interstitial = (BaseInterstitial) getBestTimeLoader().getBestResult();
                    if (interstitial != null) {
                        interstitial.show();
                    } else {
                        AdLogUtil.Log().e(logTag, "no ad or ad is expired");
                    }
                }
            } catch (Throwable e) {
                AdLogUtil.Log().e(logTag, "show exception");
            }
        }
    }
}
