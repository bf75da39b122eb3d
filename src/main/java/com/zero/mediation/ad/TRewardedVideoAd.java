/*
 * Mediation front end for rewarded video ads, built on TrackInfoFactory with format 7. It supplies
 * RewardedAdQueue as the cached loader and RewardedAdPool as the best-time loader, and builds no
 * ads itself. show uses the inherited useCache flag to pick a loader, fetches a rewarded ad and
 * shows it, logging instead of throwing when that fails.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.util.Log;

import com.zero.common.base.BaseRewarded;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.List;

import mediation.base.TrackInfoFactory;
import mediation.loader.BestTimeLoader;
import mediation.loader.CacheableAdLoader;
import mediation.rewarded.RewardedAdPool;
import mediation.rewarded.RewardedAdQueue;

public class TRewardedVideoAd extends TrackInfoFactory<BaseRewarded> {

    public TRewardedVideoAd(final Context context, final String pmid) {
        super(context, pmid);
    }

    @Override
    public int getAdt() {
        return 7;
    }

    @Override
    public boolean isSupportedAdt(int adFormat) {
        return adFormat == 7;
    }

    @Override
    public CacheableAdLoader createCacheLoader() {
        // Used when useCache is true. show reads from it through getCachedAd.
        return new RewardedAdQueue(pmid, requestBody);
    }

    @Override
    public BestTimeLoader createBestTimeLoader() {
        // Used when useCache is false. show reads from it through getBestResult.
        return new RewardedAdPool(pmid, requestBody);
    }

    /**
     * Rewarded ads are not chosen from a list here; show reads them straight from the loaders.
     */
    @Override
    public void handleAdList(List<BaseRewarded> list) {
    }


    /**
     * Returns null, so this class builds no rewarded ad itself.
     */
    @Override
    public BaseRewarded createAd(final Context context, ResponseBody ntb, NetWork network) {
        return null;
    }

    /**
     * This method does not check the calling thread. With no loader, nothing is shown and nothing
     * is logged.
     */
    public void show() {
        AdLogUtil.Log().d("TRewardedVideoAd", "RewardedVideo show");
        if (useCache) {
            try {
                if (null != getCacheLoader()) {
                    final BaseRewarded rewardedVideo = (BaseRewarded) getCacheLoader().getCachedAd();
                    if (rewardedVideo != null) {
                        rewardedVideo.show();
                    } else {
                        AdLogUtil.Log().e("TRewardedVideoAd", "no ad or ad is expired");
                    }
                }
            } catch (Throwable e) {
                // The full stack trace is logged, and the error is not thrown to the caller.
                AdLogUtil.Log().e("TRewardedVideoAd", "show exception:" + Log.getStackTraceString(e));
            }
        } else {
            try {
                if (null != getBestTimeLoader()) {
                    final BaseRewarded rewardedVideo = (BaseRewarded) getBestTimeLoader().getBestResult();
                    if (rewardedVideo != null) {
                        rewardedVideo.show();
                    } else {
                        AdLogUtil.Log().e("TRewardedVideoAd", "no ad or ad is expired");
                    }
                }
            } catch (Throwable e) {
                AdLogUtil.Log().e("TRewardedVideoAd", "show exception:" + Log.getStackTraceString(e));
            }
        }
    }
}
