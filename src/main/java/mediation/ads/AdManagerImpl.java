package mediation.ads;

import android.content.Context;

import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mediation.ad.AdObject;
import mediation.adx.AdxBaseAd;
import mediation.api.AdManager;
import mediation.callback.AdEventAdapter;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * ADX splash source (adt 4). A splash shows the ad cached for its placement by an earlier
 * request (shared.cacheAd), and each request fetches the next one (shared.fetchAd).
 */
public class AdManagerImpl extends AdxBaseAd implements AdManager {
    public static final AdManagerImpl shared = new AdManagerImpl(null);
    public static final HashMap<String, AdData> cachedAds = new HashMap<>();
    public int displayMode;

    public AdManagerImpl(String pmid) {
        super(pmid, 4);
    }

    public boolean fetchAd(String pmid, AdEventAdapter callback) {
        AdManagerImpl request = new AdManagerImpl(pmid);
        request.setListener(callback);
        return request.loadAd();
    }

    public boolean cacheAd(String pmid, AdData ad) {
        synchronized (cachedAds) {
            cachedAds.put(pmid, ad);
        }
        return true;
    }

    @Override
    public void setAdListener(AdEventAdapter listener) {
        setListener(listener);
    }

    @Override
    public void reportImpression(AdData ad) {
        onImpression(ad);
    }

    @Override
    public boolean handleClick(Context context, String path, AdData ad) {
        return openAd(context, path, ad);
    }

    @Override
    public void reportClick(AdData ad) {
        onClick(ad);
    }

    /**
     * Hands the placement's cached ad to the listener and takes it out of the cache.
     */
    @Override
    public void prepareRequest() {
        AdData ad;
        synchronized (cachedAds) {
            ad = cachedAds.remove(pmid);
        }
        if (listener == null) {
            return;
        }
        if (ad == null) {
            listener.onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
        } else {
            List<AdData> ads = new ArrayList<>();
            ads.add(ad);
            listener.onAdCached(ads);
        }
    }

    /**
     * The splash's native material: its image as media and its icon as logo.
     */
    @Override
    public mediation.data.AdEvent createMaterial(AdData ad) {
        if (ad == null) {
            return null;
        }
        mediation.data.AdEvent material = new mediation.data.AdEvent();
        AdObject image = new AdObject();
        image.setUrl(ad.splashNativeImage());
        material.setMedia(image);
        AdObject icon = new AdObject();
        icon.setUrl(ad.splashNativeIcon());
        material.setLogo(icon);
        return material;
    }

    @Override
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public void setPlacementId(String placementId) {
        setPmid(placementId);
    }
}
