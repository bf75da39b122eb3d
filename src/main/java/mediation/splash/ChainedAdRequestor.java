/*
 * Cache-mode loader for the splash placement. It gives the base PlacementCacheLoader its AdCache,
 * and it builds each ad through SplashRequestor.createSplash for this loader's slot; that call may
 * return null.
 */
package mediation.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import mediation.loader.PlacementCacheLoader;

/**
 * Cache-mode loader of the splash placement, in the manner of InterstitialCacheHandler.
 */
public class ChainedAdRequestor extends PlacementCacheLoader<BaseSplash> {

    /**
     * Static, so every ChainedAdRequestor instance, whatever its slot, shares this one cache.
     */
    public static AdCache<BaseSplash> cache = new AdCache<>();

    public ChainedAdRequestor(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseSplash> getAdCache() {
        return cache;
    }

    /**
     * requestCount is not used; creation depends only on the network, the response and the slot.
     */
    @Override
    public BaseSplash createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int requestCount) {
        return SplashRequestor.createSplash(context, netWork, responseBody, slotId);
    }
}
