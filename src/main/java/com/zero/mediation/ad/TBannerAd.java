/*
 * Mediation front end for banner ads, built on TrackInfoFactory with format 1. Depending on the
 * inherited useCache flag, ads come from either a CacheableAdLoader or a BestTimeLoader. Both
 * loaders get bannerSize as their slot index. showBanner must run on the main thread. It empties
 * the WrapTadView and then shows whichever banner the chosen loader returns.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.zero.common.base.BaseBanner;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.List;

import mediation.banner.BannerCacheLoader;
import mediation.banner.BannerLoader;
import mediation.base.TrackInfoFactory;
import mediation.loader.BestTimeLoader;
import mediation.loader.CacheableAdLoader;

public class TBannerAd extends TrackInfoFactory<BaseBanner> {

    public String logTag = "TBannerAd";

    /**
     * Passed to both loaders as their slot index.
     */
    public int bannerSize;
    /**
     * Only the four-argument constructor sets this. The three-argument constructor leaves it at 0.
     */
    public int bannerNum;

    public TBannerAd(Context context, String pmid, int bannerSize) {
        super(context, pmid);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d(logTag, "bannerSize:=" + this.bannerSize);
    }

    public TBannerAd(Context context, String pmid, int bannerSize,int bannerNum) {
        super(context, pmid);
        this.bannerSize = bannerSize;
        this.bannerNum = bannerNum;
        AdLogUtil.Log().d(logTag, "bannerSize:=" + this.bannerSize);
        AdLogUtil.Log().d(logTag, "bannerNum:=" + this.bannerNum);
    }

    @Override
    public int getAdt() {
        return 1;
    }

    @Override
    public boolean isSupportedAdt(int adFormat) {
        return adFormat == 1;
    }

    @Override
    public CacheableAdLoader createCacheLoader() {
        // The cache path uses a BannerLoader, while createBestTimeLoader below uses a
        // BannerCacheLoader. Both get the same slot index.
        BannerLoader loader = new BannerLoader(pmid, requestBody);
        loader.setSlotIndex(bannerSize);
        return loader;
    }

    @Override
    public BestTimeLoader createBestTimeLoader() {
        BannerCacheLoader loader = new BannerCacheLoader(pmid, requestBody);
        loader.setSlotIndex(bannerSize);
        return loader;
    }

    /**
     * Banners are not chosen from a list here; show reads them straight from the loaders.
     */
    @Override
    public void handleAdList(List<BaseBanner> list) {

    }


    /**
     * Returns null, so this class builds no banner itself.
     */
    @Override
    public BaseBanner createAd(final Context context, ResponseBody ntb, NetWork network) {
        return null;
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
        AdLogUtil.Log().d(logTag, "TBanner destroy");
    }

    public void show(WrapTadView container) {
        showBanner(container);
    }

    public final void showBanner(WrapTadView tBannerView) {
        // Compares the current looper with the main looper. Any other thread gets an
        // IllegalStateException before the container is touched.
        boolean equals = Looper.myLooper() == Looper.getMainLooper();
        if (!equals) {
            throw new IllegalStateException("must call show in main thread");
        }
        // The container is emptied before the lookup, so it stays blank when no banner is
        // available.
        tBannerView.removeAllViews();
        // Inherited flag: true reads a cached ad, false takes the best result from the best-time
        // loader.
        if (useCache) {
            final CacheableAdLoader loader = getCacheLoader();
            // With no loader, nothing is shown and nothing is logged.
            if (loader != null) {
                // Failures while fetching or showing are logged with their stack trace and are not
                // thrown to the caller.
                try {
                    final BaseBanner banner = (BaseBanner) loader.getCachedAd();
                    if (banner != null) {
                        banner.show(tBannerView);
                    } else {
                        AdLogUtil.Log().e(logTag, "no ad or ad is expired");
                    }
                } catch (Throwable e) {
                    AdLogUtil.Log().e(logTag, "show banner exception:" + Log.getStackTraceString(e));
                }
            }
        } else {
            // Same flow as the cache branch, but the banner comes from getBestResult.
            final BestTimeLoader loader = getBestTimeLoader();
            if (loader != null) {
                try {
                    final BaseBanner banner = (BaseBanner) loader.getBestResult();
                    if (banner != null) {
                        banner.show(tBannerView);
                    } else {
                        AdLogUtil.Log().e(logTag, "no ad or ad is expired");
                    }
                } catch (Throwable e) {
                    AdLogUtil.Log().e(logTag, "show banner exception:" + Log.getStackTraceString(e));
                }
            }
        }
    }
}
