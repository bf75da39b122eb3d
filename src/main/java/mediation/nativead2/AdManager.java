/*
 * Turns its NativeAd2 owner's ad list into native items, caches each item's media and icon images,
 * and only then marks the owner loaded and hands the items to the owner's listener. prepareAds
 * must run first, because it fills ads, which showAd, remove and destroy then act on.
 * reportImpression looks up each item's AdBean in the owner's list again. Impressions are counted
 * once per item through its shown flag, and clicks go through the listeners that registerView
 * attaches.
 */
package mediation.nativead2;

import android.view.View;

import com.zero.adx.data.bean.response.AdBean;
import com.zero.ta.api.view.MediaContainerView;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.List;

import mediation.ad.AdObject;
import mediation.adx.AdxUtils;
import mediation.data.AdData;
import mediation.data.AdEvent;
import mediation.tracking2.TrackReporter;
import mediation.util.ImageCache;

/**
 * Native items of a NativeAd2: made from its loaded ads, images cached before they are handed
 * on, impressions and clicks reported.
 */
public class AdManager {
    public final NativeAd2 owner;
    /**
     * Starts empty and is replaced by the converted items only when prepareAds gets a non-empty
     * conversion.
     */
    public List<AdEvent> ads = new ArrayList<>();

    public AdManager(NativeAd2 owner) {
        this.owner = owner;
    }

    public List<AdEvent> getAds() {
        return ads;
    }

    /**
     * Makes the items of the loaded ads and caches their images; true when that started.
     */
    public boolean prepareAds() {
        if (owner.getAdList() == null) {
            return false;
        }
        final List<AdEvent> items = AdxUtils.convertAds(owner.getAdList());
        // A null or empty conversion leaves the earlier ads in place and returns false, so no
        // listener callback fires.
        if (items.isEmpty()) {
            return false;
        }
        ads = items;
        List<AdObject> images = new ArrayList<>();
        for (AdEvent item : items) {
            if (item.getMedia() != null) {
                images.add(item.getMedia());
            }
            if (item.getIcon() != null) {
                images.add(item.getIcon());
            }
        }
        // Loading finishes later. Returning true only means caching has started. The owner is
        // marked loaded in onSuccess. On failure the items still sit in ads, but no list reaches
        // the listener.
        ImageCache.cacheAdResources(images, new ImageCache.ImageCallback() {
            @Override
            public void onSuccess() {
                owner.setLoaded(true);
                owner.listener.onNativeListLoaded(items);
            }

            @Override
            public void onFailure(TaErrorCode error) {
                owner.listener.onAdError(error);
            }
        }, false);
        return true;
    }

    public void showAd(AdObject adObject) {
        if (adObject instanceof AdEvent) {
            reportImpression((AdEvent) adObject);
        }
    }

    public void reportImpression(AdEvent item) {
        // The flag is set before tracking, so a second call for the same item reports nothing and
        // skips onAdShown, even when no AdBean matched the first time.
        if (item == null || item.shown) {
            return;
        }
        item.shown = true;
        AdBean bean = AdxUtils.matchAd(item, owner.getAdList());
        if (bean != null) {
            bean.imp_ts = System.currentTimeMillis();
            TrackReporter.reportTrack(owner.getPlacementId(), 3, bean, "imp");
        }
        owner.listener.onAdShown();
    }

    public void remove(AdEvent item) {
        ads.remove(item);
    }

    public void registerView(View container, MediaContainerView mediaView, List<View> clickableViews, final AdEvent item, final AdData ad) {
        View.OnClickListener click = v -> {
            AdxUtils.openDeeplinkOrLanding(v.getContext(), ad, 3, null);
            if (ad instanceof AdBean) {
                TrackReporter.reportTrack(owner.getPlacementId(), 3, (AdBean) ad, "click");
            }
            owner.listener.onAdClicked();
        };
        // With no clickable views given, the whole container takes clicks. Otherwise only the
        // listed views do, and the container gets no listener here.
        if (clickableViews == null || clickableViews.isEmpty()) {
            container.setOnClickListener(click);
        } else {
            for (View view : clickableViews) {
                view.setOnClickListener(click);
            }
        }
    }

    public void destroy() {
        ads.clear();
    }
}
