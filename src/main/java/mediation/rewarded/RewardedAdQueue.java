/*
 * Cache-mode loader for the rewarded placement. It gives the base PlacementCacheLoader its
 * AdCache, and it builds each ad through RewardedAdPool.createRewarded for this loader's slot;
 * that call may return null.
 */
package mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import mediation.loader.PlacementCacheLoader;

/**
 * Cache-mode loader of the rewarded video placement, in the manner of InterstitialCacheHandler.
 */
public class RewardedAdQueue extends PlacementCacheLoader<BaseRewarded> {

    /**
     * Static, so every RewardedAdQueue instance, whatever its slot, shares this one cache.
     */
    public static AdCache<BaseRewarded> cache = new AdCache<>();

    public RewardedAdQueue(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseRewarded> getAdCache() {
        return cache;
    }

    /**
     * requestCount is not used; creation depends only on the network, the response and the slot.
     */
    @Override
    public BaseRewarded createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int requestCount) {
        return RewardedAdPool.createRewarded(context, netWork, responseBody, slotId);
    }
}
