/*
 * Mediates splash ads of ad type 5 for one placement id. createAd builds a BaseSplash for each
 * network by reflection. handleAdList sorts the ads by priority, wraps each in a SplashLoader
 * linked to the next, and starts loading from the head. showInView takes the ad to display from
 * the cache loader, the best-time loader or the chain head, depending on the inherited useCache
 * flag. The skip listener is pushed onto each ad when the chain is built, so a listener set later
 * reaches only ads shown through the cache or best-time paths.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.OnSkipListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mediation.ads.AdSourceManager;
import mediation.base.TrackInfoFactory;
import mediation.loader.BestTimeLoader;
import mediation.loader.CacheableAdLoader;
import mediation.loader.SplashLoader;
import mediation.splash.ChainedAdRequestor;
import mediation.splash.SplashRequestor;

public class TSplashAd extends TrackInfoFactory<BaseSplash> {
    public String logTag = "TSplashAd";
    /**
     * Head and tail of the loader chain built by handleAdList. Each new loader becomes the parent
     * of the previous tail, so the head holds the ad with the lowest priority value.
     */
    public SplashLoader headAd;
    public SplashLoader tailAd;

    public OnSkipListener skipListener;


    public TSplashAd(Context context, String pmid) {
        super(context, pmid);
    }

    @Override
    public BaseSplash createAd(Context context, ResponseBody responseBody, NetWork netWork) {
        return createSplash(netWork, responseBody);
    }

    @Override
    public boolean isSupportedAdt(int adt) {
        // Only type 5 is accepted, the same value getAdt reports.
        return adt == 5;
    }

    @Override
    public int getAdt() {
        return 5;
    }

    @Override
    public BestTimeLoader createBestTimeLoader() {
        return new SplashRequestor(pmid, requestBody);
    }

    @Override
    public CacheableAdLoader createCacheLoader() {
        return new ChainedAdRequestor(pmid, requestBody);
    }


    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
    }

    @Override
    public void onDestroy() {
        // Only the head loader gets destroy(). tailAd and the listener are just released, and with
        // both ends null the next handleAdList starts a fresh chain.
        super.onDestroy();
        if (headAd != null) {
            headAd.destroy();
            headAd = null;
        }

        tailAd = null;
        skipListener = null;

    }


    public void setOnSkipListener(OnSkipListener skipListener) {
        this.skipListener = skipListener;
    }

    public void showAd(@NonNull WrapTadView wrapTadView) {
        showInView(wrapTadView);
    }


    @Override
    public void handleAdList(List<BaseSplash> ads) {

        // Sorting is ascending by getPriority, so priorities 3, 1, 2 are chained 1, 2, 3 and the
        // priority-1 ad loads first. tailAd is not reset here, so a second call on a live instance
        // appends to the existing chain and reloads the old head.
        if (ads.size() > 0) {
            Collections.sort(ads, new Comparator<BaseSplash>() {
                @Override
                public int compare(BaseSplash o1, BaseSplash o2) {
                    return o1.getPriority() - o2.getPriority();
                }
            });
            // chain the loaders in priority order, headAd being the first one
            for (BaseSplash ad : ads) {
                // Each ad gets the listener held at this moment, which may be null.
                ad.setOnSkipListener(skipListener);
                SplashLoader adLoader = new SplashLoader(ad, requestBody);
                if (tailAd != null) {
                    tailAd.setParent(adLoader);
                } else {
                    headAd = adLoader;
                }
                tailAd = adLoader;
            }

            if (headAd != null) {
                headAd.loadSplash();
            }

        } else {
            // An empty list is reported as AD_IS_EMPTY only when both the request body and its
            // alliance listener exist.
            if (requestBody != null && requestBody.getAllianceListener() != null)
                requestBody.getAllianceListener().onAllianceError(TAdErrorCode.AD_IS_EMPTY);
        }

    }

    /**
     * Maps the network id to a source name, then maps that name to a registered splash class.
     * Returns null when the name is empty, no class is registered, or the (Context, String,
     * TrackInfor) constructor is missing or throws.
     */
    public final BaseSplash createSplash(NetWork netWork, ResponseBody response) {

        String source = AdSourceManager.getSourceName(netWork.getId());
        HashMap<String, Class<? extends BaseSplash>> mapping = AdSourceManager.getInstance().getSplashClasses();
        BaseSplash splash = null;
        if (!TextUtils.isEmpty(source)) {
            Class<? extends BaseSplash> splashClass = mapping.get(source);
            if (splashClass != null) {
                // the source's splash class is instantiated by reflection
                Class<?>[] mParamsClass = new Class<?>[]{
                        Context.class, String.class, TrackInfor.class};
                // The instance receives appContext and the network's own pmid. The context
                // argument of createAd is not passed on.
                Object[] mParamsObject = new Object[]{appContext, netWork.getPmid(), createTrackInfo(netWork, response)};


                try {
                    splash = splashClass
                            .getConstructor(mParamsClass)
                            .newInstance(mParamsObject);

                    splash.setPriority(netWork.getPriority());
                    splash.setTtl(netWork.getTtl());
                    splash.setAdSource(netWork.getId());
                } catch (Throwable e) {
                    AdLogUtil.Log().e(logTag, "newInstance exception may not exist this source ");
                }


            }

        }

        return splash;
    }

    public final void showInView(WrapTadView wrapTadView) {
        // Old children are removed even when nothing new is shown. When a loader exists but its
        // result is not a BaseSplash, nothing is displayed. The head chain is used only when the
        // loader itself is null.
        wrapTadView.removeAllViews();
        if (useCache) {
            CacheableAdLoader headLoader = getCacheLoader();
            if (headLoader != null) {
                Object mediatedAd = headLoader.getCachedAd();
                if (mediatedAd instanceof BaseSplash) {
                    BaseSplash splash = (BaseSplash) mediatedAd;

                    if (skipListener != null) splash.setOnSkipListener(skipListener);
                    splash.show(wrapTadView);
                }
            } else {
                if (headAd != null) {
                    headAd.show(wrapTadView);
                }
            }
        } else {
            BestTimeLoader headLoader = getBestTimeLoader();
            if (headLoader != null) {
                Object mediatedAd = headLoader.getBestResult();
                if (mediatedAd instanceof BaseSplash) {
                    BaseSplash splash = (BaseSplash) mediatedAd;
                    if (skipListener != null) splash.setOnSkipListener(skipListener);
                    splash.show(wrapTadView);
                }
            } else {
                if (headAd != null) {
                    headAd.show(wrapTadView);
                }
            }

        }
    }
}
