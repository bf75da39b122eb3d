/*
 * Creates banner ads by reflection and serves them from a static cache that every BannerLoader
 * instance shares, so banners outlive the loader that fetched them. createAd builds banners, and
 * getCachedAd hands one out for the slot. When it hands one out, it destroys the banner it held
 * before and retargets the new banner's listener forwarder through deliverBest. detachCached
 * destroys a banner the loader drops.
 */
package mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseBanner;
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
import mediation.ads.TrackInfoFactory;
import mediation.loader.AdLoaderBase;
import mediation.loader.CacheableAdLoader;

public class BannerLoader extends CacheableAdLoader<BaseBanner, BaseBanner> {

    public int slotIndex;
    /**
     * Static, so all loaders and all slots read from and write to this same cache.
     */
    public static AdCache<BaseBanner> cache = new AdCache<>();


    public BannerLoader(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @Override
    public AdCache<BaseBanner> getAdCache() {
        return cache;
    }


    /**
     * Works like BannerCacheLoader.createBanner and also copies the network TTL onto the banner.
     * It returns null when the source, class or constructor lookup fails, or when construction
     * throws.
     */
    public final BaseBanner createBanner(Context context, NetWork nw, ResponseBody body) {

        String adSource = AdSourceManager.getSourceName(nw.getId());
        HashMap<String, Class<? extends BaseBanner>> classes = AdSourceManager.getInstance().getBannerClasses();
        BaseBanner banner = null;
        if (!TextUtils.isEmpty(adSource)) {
            Class<?> clazz = classes.get(adSource);
            if (clazz != null) {
                Class<?>[] params = {Context.class, String.class, int.class, TrackInfor.class};
                Object[] args = {
                        context, nw.getPmid(), slotIndex, TrackInfoFactory.createTrackInfor(nw, body, slotId)
                };
                try {
                    Constructor<?> constructor = clazz.getConstructor(params);
                    banner = (BaseBanner) constructor.newInstance(args);
                    banner.setPriority(nw.getPriority());
                    banner.setTtl(nw.getTtl());
                    banner.setAdSource(nw.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return banner;
    }


    @Override
    public void detachCached(BaseBanner banner) {
        if (banner != null) {
            banner.destroyAd();
        }
    }

    @Override
    public void deliverBest(@NonNull BaseBanner banner, TAdRequestBody requestBody) {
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

    @Override
    public void onBestReady(BaseBanner banner) {
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public BaseBanner getCachedAd() {
        BaseBanner banner = getAdCache().getCache(slotId);

        if (banner != null) {
            if (this.cachedAd != null) {
                this.cachedAd.destroyAd();
                this.cachedAd = null;
            }
            this.cachedAd = banner;
            deliverBest(banner, requestBody);
            return banner;
        }
        AdLogUtil.Log().e("BannerCacheHandler", "no ad or all ad is expired");
        return (BaseBanner) cachedAd;
    }
}
