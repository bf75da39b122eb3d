package mediation.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import mediation.loader.AdLoaderBase;
import mediation.loader.CacheableAdLoader;

/**
 * Cache-mode loader of the splash placement, in the manner of InterstitialCacheHandler.
 */
public class ChainedAdRequestor extends CacheableAdLoader<BaseSplash, BaseSplash> {

    public static AdCache<BaseSplash> cache = new AdCache<>();

    public ChainedAdRequestor(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseSplash> getAdCache() {
        return cache;
    }

    @Override
    public BaseSplash createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int requestCount) {
        return SplashRequestor.createSplash(context, netWork, responseBody, slotId);
    }

    @Override
    public BaseSplash getCachedAd() {
        BaseSplash result = getAdCache().getCache(slotId);
        if (result != null) {
            if (this.cachedAd != null) {
                this.cachedAd.destroyAd();
            }
            this.cachedAd = result;
            deliverBest(result, requestBody);
        } else {
            AdLogUtil.Log().e("ChainedAdRequestor", "no ad or all ad is expired");
        }
        return this.cachedAd;
    }

    @Override
    public void detachCached(BaseSplash ad) {
        if (ad != null) {
            ad.destroyAd();
        }
    }

    @Override
    public void deliverBest(@NonNull BaseSplash best, TAdRequestBody body) {
        TAdRequestBody adRequestBody = best.getRequestBody();
        if (adRequestBody == null) {
            return;
        }
        TAdAllianceListener alliance = adRequestBody.getAllianceListener();
        if (alliance instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder) alliance).setRequestBody(body);
        }
    }

    @Override
    public void onBestReady(BaseSplash ad) {
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }
}
