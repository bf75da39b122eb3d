/*
 * Builds native ads for one slot by reflection and keeps the loaded ones in a cache owned by this
 * handler instance. createAd maps the network id to a registered ad class, constructs it and sets
 * its priority, choices position and source. createBestResult takes one cached item and removes it
 * from the cache. loadBestResult then points that item's ListenerForwarder at the new request
 * body, and dispatchResult passes the items to the request's alliance listener. onBestNotified and
 * onReleaseResult release ads that will not be delivered.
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
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import mediation.ads.AdSourceManager;
import mediation.ads.AdSwitchUtil;
import mediation.loader.AdLoaderBase;
import mediation.loader.BestTimeLoader;
import mediation.ads.TrackInfoFactory;

public class NativeHandler extends BestTimeLoader<BaseNative, ArrayList<TAdNativeInfo>> {
    /**
     * Per instance, so its entries live only as long as this handler and are not seen by other
     * handlers.
     */
    public AdCache<TAdNativeInfo> nativeCache = new AdCache<>();
    /**
     * Read from the "admob" switch in the constructor and applied to every ad this handler
     * creates.
     */
    public int choicesPosition;

    public NativeHandler(String pid, TAdRequestBody requestBody) {
        super(pid, requestBody);
        choicesPosition = AdSwitchUtil.getSwitchValue("admob");

    }

    @NonNull
    @Override
    public AdCache<TAdNativeInfo> getAdCache() {
        return nativeCache;
    }

    @Override
    public void onBestNotified() {

        // Release runs before the clear calls so each cached wrapper is still reachable when
        // release() is called on it.
        ArrayList<TAdNativeInfo> nativeAdWrappers = nativeCache.getCaches(slotId);


        if (nativeAdWrappers != null) {

            for (TAdNativeInfo nativeAdWrapper : nativeAdWrappers) {
                if (nativeAdWrapper != null) {
                    nativeAdWrapper.release();
                }
            }
            nativeAdWrappers.clear();

        }

        // Empties the cache as a whole after this slot's items have been released.
        nativeCache.clear();
    }

    /**
     * Sets the new RequestBody on the cached ad's ListenerForwarder
     */
    public final void notifyAllianceListener(TAdNativeInfo nativeAdWrapper, TAdRequestBody newRequestBody) {
        // Walks from the info to its wrapper, the ad implementation, its request body and its
        // alliance listener. A null at any link returns without change, and a listener of any
        // other type is left untouched.
        if (nativeAdWrapper == null) {
            return;
        }
        NativeAdWrapper wrapper = nativeAdWrapper.getNativeAdWrapper();
        if (wrapper == null) {
            return;
        }

        Iad nativeAdImpl = wrapper.getAdImpl();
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
    public void onReleaseResult(ArrayList<TAdNativeInfo> nativeAdWrappers) {

        // Releases each non-null item, then empties the list so the caller no longer holds
        // released ads. A null list is ignored.
        if (nativeAdWrappers != null) {

            for (TAdNativeInfo nativeAdWrapper : nativeAdWrappers) {
                if (nativeAdWrapper != null) {
                    nativeAdWrapper.release();
                }
            }
            nativeAdWrappers.clear();

        }
    }

    @Override
    public void loadBestResult(@NonNull ArrayList<TAdNativeInfo> nativeImpls, TAdRequestBody newRequestBody) {
        // A null list is ignored, and null items are skipped inside notifyAllianceListener.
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
    public void dispatchResult(ArrayList<TAdNativeInfo> loadItems) {
        // The items are passed on unchanged; nothing happens when the request has no alliance
        // listener.
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad(loadItems);
        }
    }

    public final BaseNative createNativeImpl(Context context, NetWork netWork, ResponseBody responseBody, int requestIndex) {
        // Returns null when the source name is empty, no class is registered for it, or
        // construction fails. Failures are logged with their full stack trace through AdLogUtil.
        String className = AdSourceManager.getSourceName(netWork.getId());

        HashMap<String, Class<? extends BaseNative>> nativeClasses = AdSourceManager.getInstance().getNativeClasses();

        BaseNative nativeImpl = null;

        if (!TextUtils.isEmpty(className)) {
            Class<?> nativeClass = nativeClasses.get(className);
            if (nativeClass != null) {
                // requestIndex is clamped to at least 1, so 0 becomes 1.
                Object[] args = new Object [] {context, netWork.getPmid(), Math.max(1, requestIndex),
                        responseBody.getAdt(), TrackInfoFactory.createTrackInfor(netWork, responseBody, slotId)};

                try {
                    Constructor<?> clz = nativeClass.getConstructor(Context.class,
                            String.class, int.class, int.class, TrackInfor.class);

                    nativeImpl = (BaseNative) clz.newInstance(args);

                    // If a setter throws after construction, the built instance is still returned
                    // with only the settings applied so far.
                    nativeImpl.setPriority(netWork.getPriority());

                    nativeImpl.setChoicesPosition(choicesPosition);
                    nativeImpl.setAdSource(netWork.getId());

                } catch (Throwable e) {

                    AdLogUtil.Log().e("NativeHandler", "getNativeImpl exception:" + Log.getStackTraceString(e));

                }

            }
        }

        return nativeImpl;
    }

    @Override
    public ArrayList<TAdNativeInfo> createBestResult() {
        // Asks the cache for one item of this slot and passes that same list to removeCaches
        // before returning it, so the returned items are taken out of the cache.
        ArrayList<TAdNativeInfo> nativeAdWrappers = nativeCache.getCaches(slotId, 1);
        nativeCache.removeCaches(slotId, nativeAdWrappers);
        return nativeAdWrappers;
    }
}
