/*
 * Builds native ads for one slot from mediation network entries and serves them from a cache that
 * every instance shares. createAd looks up an ad class by reflection from the network id through
 * AdSourceManager. It then sets the ad's priority, TTL and source, plus a choices position read
 * once when the loader is built. When cached items are reused, deliverBest points each item's
 * ListenerForwarder at the new request body, and onBestReady reports the items to the request's
 * alliance listener. Requests that carry flag 4 skip the cache read and get a load callback with
 * no items.
 */
package mediation.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseNative;
import com.zero.common.bean.NativeAdWrapper;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.Iad;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import mediation.ads.AdSourceManager;
import mediation.ads.AdSwitchUtil;
import mediation.loader.AdLoaderBase;
import mediation.loader.CacheableAdLoader;
import mediation.ads.TrackInfoFactory;

public class NativeCacheLoader extends CacheableAdLoader<BaseNative, ArrayList<TAdNativeInfo>> {
    /**
     * Static, so all loaders share one cache, and entries are kept apart only by the slotId passed
     * to each call.
     */
    public static AdCache<TAdNativeInfo> nativeCache = new AdCache<>();

    /**
     * Read from the "admob" switch in the constructor and copied into every ad this loader
     * creates.
     */
    public int choicesPosition;

    public NativeCacheLoader(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
        choicesPosition = AdSwitchUtil.getSwitchValue("admob");
    }

    @NonNull
    @Override
    public AdCache<TAdNativeInfo> getAdCache() {
        return nativeCache;
    }

    @Override
    public boolean hasCachedAds() {
        // Checks only this loader's slot in the shared cache.
        return nativeCache.hasAds(slotId);
    }

    /**
     * Sets the new RequestBody on the cached ad's ListenerForwarder
     */
    public final void notifyAllianceListener(TAdNativeInfo adInfo, TAdRequestBody newRequestBody) {
        // Walks from the info to its wrapper, the ad implementation, that ad's request body and
        // its alliance listener. A null at any link returns without change, and a listener that is
        // not a ListenerForwarder is left as it is.
        if (adInfo == null) {
            return;
        }
        NativeAdWrapper nativeAdWrapper = adInfo.getNativeAdWrapper();
        if (nativeAdWrapper == null) {
            return;
        }

        Iad nativeAdImpl = nativeAdWrapper.getAdImpl();
        if (nativeAdImpl == null) {
            return;
        }

        TAdRequestBody oldRequBody = nativeAdImpl.getRequestBody();
        if (oldRequBody == null) {
            return;
        }

        TAdAllianceListener allianceListener = oldRequBody.getAllianceListener();
        if (allianceListener == null) {
            return;
        }

        if (allianceListener instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder) allianceListener).setRequestBody(newRequestBody);
        }
    }


    @Override
    public void deliverBest(ArrayList<TAdNativeInfo> nativeImpls, TAdRequestBody newRequestBody) {
        // A null list is ignored, and null items inside it are skipped by notifyAllianceListener.
        if (nativeImpls == null) {
            return;
        }
        for (TAdNativeInfo nativeAdWrapper : nativeImpls) {
            notifyAllianceListener(nativeAdWrapper, newRequestBody);
        }
    }

    @Override
    public BaseNative createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int count) {
        return createNativeImpl(context, netWork, responseBody, count);
    }

    @Override
    public void onBestReady(ArrayList<TAdNativeInfo> loadItems) {
        // Nothing is reported when the request has no alliance listener. With flag 4 set, the
        // no-argument onAllianceLoad is used, so the loaded items are not passed on.
        if (requestBody.getAllianceListener() != null) {
            if (requestBody.hasFlag(4)) {
                requestBody.getAllianceListener().onAllianceLoad();
            } else {
                requestBody.getAllianceListener().onAllianceLoad(loadItems);
            }
        }
    }

    @Override
    public void detachCached(ArrayList<TAdNativeInfo> loadItems) {
    }



    /**
     * Returns null when the source has no name, has no registered class, or fails to construct.
     * Construction failures are logged.
     */
    public final BaseNative createNativeImpl(Context context, NetWork netWork, ResponseBody responseBody, int requestIndex) {
        // Goes from network id to source name, then to the registered class, then to a constructor
        // taking (Context, String, int, int, TrackInfor). An empty name or an unregistered class
        // skips construction and returns null.
        String className = AdSourceManager.getSourceName(netWork.getId());

        HashMap<String, Class<? extends BaseNative>> nativeClasses = AdSourceManager.getInstance().getNativeClasses();

        BaseNative nativeImpl = null;
        if (!TextUtils.isEmpty(className)) {
            Class<?> nativeClass = nativeClasses.get(className);
            if (nativeClass != null) {
                // requestIndex is clamped to at least 1, so an index of 0 or -2 is passed as 1.
                Object[] args = new Object [] { context, netWork.getPmid(), Math.max(1, requestIndex),
                        responseBody.getAdt(), TrackInfoFactory.createTrackInfor(netWork, responseBody, slotId) };

                try {
                    Constructor<?> clz = nativeClass.getConstructor(Context.class,
                            String.class, int.class, int.class, TrackInfor.class);

                    nativeImpl = (BaseNative) clz.newInstance(args);

                    // If one of these setters throws, the instance already built is still returned
                    // without the remaining settings.
                    nativeImpl.setPriority(netWork.getPriority());
                    nativeImpl.setChoicesPosition(choicesPosition);
                    nativeImpl.setTtl(netWork.getTtl());
                    nativeImpl.setAdSource(netWork.getId());
                } catch (Throwable e) {
                    Log.e("NativeCacheLoader", "createNativeImpl failed for " + className, e);
                }
            }
        }
        return nativeImpl;
    }

    @Override
    public ArrayList<TAdNativeInfo> loadCachedItem() {
        // With flag 4 set, the cache is not read at all.
        if (requestBody.hasFlag(4)) {
            return null;
        }
        // Always asks for at least one item: fetchNum 0 gives 1, and fetchNum 3 gives 3.
        return nativeCache.getCaches(slotId, Math.max(requestBody.getFetchNum(), 1));
    }

    @Override
    public int getMaxCount() {
        return 5;
    }
}
