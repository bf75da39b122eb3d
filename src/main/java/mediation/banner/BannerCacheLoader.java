/*
 * Creates banner ads by reflection and keeps them in a cache owned by this loader instance.
 * createAd builds a banner for each network entry, and createBestResult takes one cached banner
 * for the slot out of the cache. loadBestResult points that banner's listener forwarder at the
 * current request body, and dispatchResult tells the request's listener that a banner loaded.
 * onBestNotified and onReleaseResult destroy banners this loader no longer hands out.
 */
package mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseBanner;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import mediation.ads.AdSourceManager;
import mediation.ads.TrackInfoFactory;
import mediation.loader.AdLoaderBase;
import mediation.loader.BestTimeLoader;

public class BannerCacheLoader extends BestTimeLoader<BaseBanner, BaseBanner> {
    /**
     * Passed as the int argument of every banner constructor, so set it through setSlotIndex
     * before createAd runs.
     */
    public int slotIndex;

    /**
     * Each instance has its own cache, unlike BannerLoader, whose cache is static.
     */
    public AdCache<BaseBanner> cache = new AdCache<>();

    public BannerCacheLoader(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @Override
    public AdCache<BaseBanner> getAdCache() {
        return cache;
    }

    @Override
    public void onBestNotified() {
        // destroy every remaining cached banner and empty the cache
        ArrayList<BaseBanner> restCaches = cache.getCaches(slotId);
        if (restCaches != null) {
            for (BaseBanner media : restCaches) {
                if (media != null) {
                    media.destroyAd();
                }
            }
            restCaches.clear();
        }
        cache.clear();
    }

    /**
     * Returns null if the network id has no source name, the source has no registered class, the
     * class has no public (Context, String, int, TrackInfor) constructor, or construction throws.
     * Each failure inside the try is only printed. A built banner gets its priority and source id
     * from the network entry.
     */
    public final BaseBanner createBanner(Context context, NetWork nw, ResponseBody body) {

        String adSource = AdSourceManager.getSourceName(nw.getId());
        HashMap<String, Class<? extends BaseBanner>> classes = AdSourceManager.getInstance().getBannerClasses();
        BaseBanner banner = null;
        if (!TextUtils.isEmpty(adSource)) {
            Class<?> clazz = classes.get(adSource);
            if (clazz != null) {
                // These parameter types must match the constructor exactly, because getConstructor
                // does not look for a merely compatible constructor.
                Class<?>[] params = {Context.class, String.class, int.class, TrackInfor.class};
                Object[] args = {
                        context, nw.getPmid(), slotIndex, TrackInfoFactory.createTrackInfor(nw, body, slotId)
                };
                try {
                    Constructor<?> constructor = clazz.getConstructor(params);
                    banner = (BaseBanner) constructor.newInstance(args);
                    banner.setPriority(nw.getPriority());
                    banner.setAdSource(nw.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return banner;
    }

    @Override
    public void onReleaseResult(BaseBanner banner) {
        if (banner != null) {
            banner.destroyAd();
        }
    }

    @Override
    public void loadBestResult(@NonNull BaseBanner banner, TAdRequestBody requestBody) {
        if (banner == null) {
            return;
        }
        TAdRequestBody baseRequestBody = banner.getRequestBody();
        if (baseRequestBody == null) {
            return;
        }

        TAdAllianceListener listener = baseRequestBody.getAllianceListener();
        if (listener == null) {
            return;
        }
        if (listener instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder) listener).setRequestBody(requestBody);
        }
    }

    @Override
    public BaseBanner createAd(@NonNull Context context, @NonNull NetWork network, @NonNull ResponseBody body, int reqIndex) {
        return createBanner(context, network, body);
    }


    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public void dispatchResult(BaseBanner banner) {
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }

    @Override
    public BaseBanner createBestResult() {
        ArrayList<BaseBanner> banners = cache.getCaches(slotId, 1);
        BaseBanner banner = banners.get(0);
        cache.removeCaches(slotId, banners);
        return banner;
    }
}
