/*
 * Builds interstitial ads for one slot by reflection and serves them from a cache that every
 * instance of this handler shares. createAd looks up the ad class registered for a network's
 * source name, constructs it with the context, the placement id and tracking info, then copies
 * priority, TTL and source onto it. getCachedAd takes an ad from the shared cache, destroys any ad
 * it held before, and points the new ad's listener at the current request. onBestReady reports the
 * load and, unless the app shows interstitials itself, takes a cached ad and shows it.
 */
package mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import mediation.ads.AdSourceManager;
import mediation.loader.AdLoaderBase;
import mediation.loader.CacheableAdLoader;
import mediation.ads.TrackInfoFactory;

public class InterstitialCacheHandler extends CacheableAdLoader<BaseInterstitial, BaseInterstitial> {

    /**
     * Static, so handlers for different slots share one cache; getCachedAd separates their ads by
     * passing slotId.
     */
    public static AdCache<BaseInterstitial> cache = new AdCache<>();

    public InterstitialCacheHandler(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseInterstitial> getAdCache() {
        return cache;
    }

    @Override
    public BaseInterstitial createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int preCache) {
        return createInterstitial(context, netWork, responseBody);
    }

    public final BaseInterstitial createInterstitial(Context context, NetWork one, ResponseBody two) {
        BaseInterstitial interstitial = null;
        String adSource = AdSourceManager.getSourceName(one.getId());
        HashMap<String, Class<? extends BaseInterstitial>> classes = AdSourceManager.getInstance().getInterstitialClasses();
        // An empty source name returns null before any reflection happens.
        if (TextUtils.isEmpty(adSource)) return interstitial;
        Class<? extends BaseInterstitial> clazz = classes.get(adSource);
        // A source name with no registered class also yields null rather than an exception.
        if (clazz == null) {
            return interstitial;
        }
        Class[] params = new Class[]{Context.class, String.class, TrackInfor.class};
        Object[] values = new Object[]{context, one.getPmid(), TrackInfoFactory.createTrackInfor(one, two, slotId)};

        try {
            // The ad class needs a public (Context, String, TrackInfor) constructor, because
            // getConstructor finds only public ones; a failed lookup or constructor call is logged
            // and null is returned.
            Constructor c = clazz.getConstructor(params);
            interstitial = (BaseInterstitial) c.newInstance(values);
        } catch (Throwable throwable) {
            AdLogUtil.Log().e("InterstitialCacheHandler", "createInterstitial exception:" + Log.getStackTraceString(throwable));
            return interstitial;
        }
        // A failure here is logged and the ad is still returned, possibly without priority, TTL
        // or source set.
        try {
            interstitial.setPriority(one.getPriority());
            interstitial.setTtl(one.getTtl());
            interstitial.setAdSource(one.getId());
        } catch (Throwable end) {
            AdLogUtil.Log().e("InterstitialCacheHandler", "createInterstitial exception:" + Log.getStackTraceString(end));
        }
        return interstitial;
    }

    @Override
    public BaseInterstitial getCachedAd() {
        // A null result means the cache has no ad left for this slot.
        BaseInterstitial result = getAdCache().getCache(slotId);
        if (result != null) {
            // The ad held before is destroyed first, so each handler keeps at most one live cached
            // ad.
            if (this.cachedAd != null) {
                ((BaseInterstitial) this.cachedAd).destroyAd();
                this.cachedAd = null;
            }
            this.cachedAd = result;
            // Rewires the ad's forwarding listener to this handler's request body, so callbacks
            // reach the current caller and not the request that loaded the ad.
            deliverBest(result, requestBody);
        } else {
            AdLogUtil.Log().e("InterstitialCacheHandler", "no ad or all ad is expired");
        }
        // When the cache gave nothing, the ad held before, possibly null, is returned unchanged.
        return (BaseInterstitial)this.cachedAd;
    }

    @Override
    public void detachCached(BaseInterstitial ad) {
        if (ad != null) {
            ad.destroyAd();
        }
    }

    @Override
    public void deliverBest(@NonNull BaseInterstitial best, TAdRequestBody body) {
        // Each missing link (the ad, its request body or its listener) ends the call silently;
        // only a ListenerForwarder listener gets the new body.
        if (best == null) return;
        TAdRequestBody adRequestBody = best.getRequestBody();
        if (adRequestBody == null) return;
        TAdAllianceListener alliance = adRequestBody.getAllianceListener();
        if (alliance == null) return;
        if (alliance instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder)alliance).setRequestBody(body);
        }
    }

    @Override
    public void onBestReady(BaseInterstitial ad) {
        if (requestBody.getAllianceListener() != null){
            requestBody.getAllianceListener().onAllianceLoad();
        }
        // When isShowInterstitialAdByApk is true the app shows the ad itself, so nothing is shown
        // here.
        if(!requestBody.isShowInterstitialAdByApk()) {
            // The ad shown is the one getCachedAd takes from the cache, not the ad argument.
            if (getCachedAd() != null) {
                cachedAd.show();
            }
        }
    }
}
