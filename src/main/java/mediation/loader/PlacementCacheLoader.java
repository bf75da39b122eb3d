/*
 * Serves a cached placement ad: getCachedAd takes one from the cache for the slot, destroys the ad
 * it held before, forwards the request body to the new one and keeps it as cachedAd.
 */
package mediation.loader;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseAd;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.utils.AdLogUtil;

/**
 * Cache-mode loader of a placement whose ads PlacementBestTimeLoader.createPlacementAd builds
 * (splash, rewarded video), in the manner of InterstitialCacheHandler. Each subclass keeps its own
 * static cache.
 */
public abstract class PlacementCacheLoader<A extends BaseAd> extends CacheableAdLoader<A, A> {

    public PlacementCacheLoader(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @Override
    public A getCachedAd() {
        // With no usable ad, the error is logged and the previously held cachedAd, which may be
        // null, is returned unchanged.
        A result = this.<A>getAdCache().getCache(slotId);
        if (result != null) {
            if (this.cachedAd != null) {
                this.cachedAd.destroyAd();
            }
            this.cachedAd = result;
            deliverBest(result, requestBody);
        } else {
            AdLogUtil.Log().e(getClass().getSimpleName(), "no ad or all ad is expired");
        }
        return this.cachedAd;
    }

    @Override
    public void detachCached(A ad) {
        if (ad != null) {
            ad.destroyAd();
        }
    }

    @Override
    public void deliverBest(@NonNull A best, TAdRequestBody body) {
        PlacementBestTimeLoader.forwardRequestBody(best, body);
    }

    @Override
    public void onBestReady(A ad) {
        // A successful load is reported only through the alliance listener, when one is set.
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }
}
