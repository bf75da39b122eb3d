/*
 * Builds placement ads by mapping a network id to a source name and creating the class registered
 * for that name by reflection. It runs the best-time flow over a per-instance AdCache: the best ad
 * is taken out of the cache, the other ads for the slot are destroyed once the best is notified,
 * and loads are reported to the request body's alliance listener.
 */
package mediation.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseAd;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.ArrayList;
import java.util.Map;

import mediation.ads.AdSourceManager;
import mediation.ads.TrackInfoFactory;

/**
 * Best-time loader of a placement whose ads are built from the source classes AdSourceManager
 * registers for it (splash, rewarded video), in the manner of InterstitialHandler.
 */
public abstract class PlacementBestTimeLoader<A extends BaseAd> extends BestTimeLoader<A, A> {

    /**
     * This loader's candidates by slot id; getAdCache returns this same instance.
     */
    public AdCache<A> cache = new AdCache<>();

    public PlacementBestTimeLoader(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<A> getAdCache() {
        return cache;
    }

    /**
     * Returns null when the source has no registered class or its (Context, String, TrackInfor)
     * constructor fails; tag names the loader in the log.
     */
    public static <A extends BaseAd> A createPlacementAd(Map<String, Class<? extends A>> classes, String tag,
                                                         Context context, NetWork netWork, ResponseBody responseBody, String slotId) {
        String adSource = AdSourceManager.getSourceName(netWork.getId());
        if (TextUtils.isEmpty(adSource)) {
            return null;
        }
        Class<? extends A> clazz = classes.get(adSource);
        if (clazz == null) {
            return null;
        }
        try {
            // Every placement class needs a public (Context, String, TrackInfor) constructor; it
            // receives the network's pmid and track info built from the network, the response and
            // the slot.
            A ad = clazz.getConstructor(Context.class, String.class, TrackInfor.class)
                    .newInstance(context, netWork.getPmid(), TrackInfoFactory.createTrackInfor(netWork, responseBody, slotId));
            ad.setPriority(netWork.getPriority());
            ad.setTtl(netWork.getTtl());
            ad.setAdSource(netWork.getId());
            return ad;
        } catch (Throwable e) {
            AdLogUtil.Log().e(tag, "newInstance exception may not exist this source");
            return null;
        }
    }

    /**
     * Hands the given request body to the ad's alliance listener when it is a forwarder.
     */
    static void forwardRequestBody(@NonNull BaseAd ad, TAdRequestBody body) {
        TAdRequestBody adRequestBody = ad.getRequestBody();
        if (adRequestBody == null) {
            return;
        }
        TAdAllianceListener alliance = adRequestBody.getAllianceListener();
        // Only a ListenerForwarder gets the body; any other listener, or an ad with no request
        // body, is left unchanged.
        if (alliance instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder) alliance).setRequestBody(body);
        }
    }

    @Override
    public void dispatchResult(A result) {
        // The result is not used here; only the request body's listener is told, if one is set.
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }

    @Override
    public void loadBestResult(@NonNull A ad, TAdRequestBody body) {
        forwardRequestBody(ad, body);
    }

    @Override
    public A createBestResult() {
        // Requires at least one cached ad for slotId, since get(0) on an empty list throws.
        // Removing the taken ad keeps onBestNotified from destroying it.
        ArrayList<A> list = cache.getCaches(slotId, 1);
        A result = list.get(0);
        cache.removeCaches(slotId, list);
        return result;
    }

    @Override
    public void onBestNotified() {
        // Destroys each remaining ad for the slot before the cache is cleared.
        for (A ad : cache.getCaches(slotId)) {
            ad.destroyAd();
        }
        cache.clear();
    }

    @Override
    public void onReleaseResult(A result) {
        if (result != null) {
            result.destroyAd();
        }
    }
}
