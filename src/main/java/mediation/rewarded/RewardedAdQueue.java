package mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import mediation.loader.AdLoaderBase;
import mediation.loader.CacheableAdLoader;

/**
 * Cache-mode loader of the rewarded video placement, in the manner of InterstitialCacheHandler.
 */
public class RewardedAdQueue extends CacheableAdLoader<BaseRewarded, BaseRewarded> {

    public static AdCache<BaseRewarded> cache = new AdCache<>();

    public RewardedAdQueue(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseRewarded> getAdCache() {
        return cache;
    }

    @Override
    public BaseRewarded createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int requestCount) {
        return RewardedAdPool.createRewarded(context, netWork, responseBody, slotId);
    }

    @Override
    public BaseRewarded getCachedAd() {
        BaseRewarded result = getAdCache().getCache(slotId);
        if (result != null) {
            if (this.cachedAd != null) {
                this.cachedAd.destroyAd();
            }
            this.cachedAd = result;
            deliverBest(result, requestBody);
        } else {
            AdLogUtil.Log().e("RewardedAdQueue", "no ad or all ad is expired");
        }
        return this.cachedAd;
    }

    @Override
    public void detachCached(BaseRewarded ad) {
        if (ad != null) {
            ad.destroyAd();
        }
    }

    @Override
    public void deliverBest(@NonNull BaseRewarded best, TAdRequestBody body) {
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
    public void onBestReady(BaseRewarded ad) {
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }
}
