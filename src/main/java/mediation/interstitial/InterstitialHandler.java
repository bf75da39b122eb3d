/*
 * Loads interstitial ads for one slot into a cache owned by this handler and picks one for the
 * caller. createAd builds the class registered for a network's source name by reflection, passing
 * the context, the placement id and tracking info, and sets its priority and source.
 * createBestResult takes the first cached ad and removes it from the cache, and onBestNotified
 * then destroys every ad still cached and clears the cache. dispatchResult reports the load and
 * shows the ad unless the app shows it itself, and loadBestResult points the ad's forwarding
 * listener at a given request body.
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
import java.util.ArrayList;
import java.util.HashMap;

import mediation.ads.AdSourceManager;
import mediation.loader.AdLoaderBase;
import mediation.loader.BestTimeLoader;
import mediation.ads.TrackInfoFactory;

public class InterstitialHandler extends BestTimeLoader<BaseInterstitial, BaseInterstitial> {

    /**
     * One cache per instance, so clearing it in onBestNotified touches only this handler's ads.
     */
    public AdCache<BaseInterstitial> cache = new AdCache<>();

    public InterstitialHandler(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseInterstitial> getAdCache() {
        return cache;
    }

    @Override
    public BaseInterstitial createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int loadType) {
        return createInterstitial(context, netWork, responseBody);
    }

    public final BaseInterstitial createInterstitial(Context context, NetWork one, ResponseBody two){
        BaseInterstitial interstitial = null;
        String adSource = AdSourceManager.getSourceName(one.getId());
        HashMap<String, Class<? extends BaseInterstitial>> classes = AdSourceManager.getInstance().getInterstitialClasses();
        // An empty source name or a source with no registered class returns null.
        if(TextUtils.isEmpty(adSource)){
            return interstitial;
        }
        Class<? extends BaseInterstitial> clazz = classes.get(adSource);
        if(clazz == null){
            return interstitial;
        }
        Class [] params = new Class[]{Context.class, String.class, TrackInfor.class};
        Object[] values = new Object[]{context, one.getPmid(), TrackInfoFactory.createTrackInfor(one, two, slotId)};
        // Construction and setup share one try block: if setPriority or setAdSource throws, the ad
        // already assigned is still returned, only partly set up. TTL is never set on this path.
        try {
            Constructor c = clazz.getConstructor(params);
            interstitial = (BaseInterstitial) c.newInstance(values);
            interstitial.setPriority(one.getPriority());
            interstitial.setAdSource(one.getId());
        } catch (Throwable throwable) {
            AdLogUtil.Log().e("InterstialHandler", "getInterstitialImpl exception:" + Log.getStackTraceString(throwable));
        }
        return interstitial;
    }

    @Override
    public void dispatchResult(BaseInterstitial bestResult) {
        if (requestBody.getAllianceListener() != null){
            requestBody.getAllianceListener().onAllianceLoad();
        }
        // Unless the app shows interstitials itself, the ad is shown once getBestResult is
        // non-null.
        if(!requestBody.isShowInterstitialAdByApk()){
            if(getBestResult() != null){
                bestResult.show();
            }
        }
    }

    /**
     * Hands the given request body to the ad's alliance listener when it is a forwarder.
     */
    @Override
    public void loadBestResult(@NonNull BaseInterstitial ad, TAdRequestBody body) {
        // Each missing link (the ad, its request body or its listener) ends the call silently.
        if (ad == null) {
            return;
        }
        TAdRequestBody adRequestBody = ad.getRequestBody();
        if (adRequestBody == null) {
            return;
        }
        TAdAllianceListener alliance = adRequestBody.getAllianceListener();
        if (alliance == null) {
            return;
        }
        if (alliance instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder)alliance).setRequestBody(body);
        }
    }

    @Override
    public BaseInterstitial createBestResult() {
        // Asks the cache for one ad for this slot and removes it, so the same ad cannot be handed
        // out twice.
        ArrayList<BaseInterstitial> list = cache.getCaches(slotId, 1);
        BaseInterstitial result = list.get(0);
        cache.removeCaches(slotId, list);
        return result;
    }

    @Override
    public void onBestNotified() {
        // Every ad still cached for this slot is destroyed before cache.clear() empties the cache.
        ArrayList<BaseInterstitial> rest = cache.getCaches(slotId);
        if (rest != null) {
            for (BaseInterstitial ad : rest) {
                if (ad != null) {
                    ad.destroyAd();
                }
            }
            rest.clear();
        }
        cache.clear();
    }

    @Override
    public void onReleaseResult(BaseInterstitial baseInterstitial) {
        // Releasing a result destroys the ad; a null argument does nothing.
        if(baseInterstitial != null){
            baseInterstitial.destroyAd();
        }
    }
}
