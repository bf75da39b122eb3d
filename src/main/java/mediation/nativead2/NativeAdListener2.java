/*
 * Links each loaded AdEvent back to its NativeAd2. On a new data list it releases cached entries,
 * ends tracking sessions, swaps in the list and starts the platform load; on timeout it delivers
 * the ads the manager already holds.
 */
package mediation.nativead2;

import java.util.List;

import mediation.data.AdData;
import mediation.data.AdEvent;
import mediation.request.MediationRequest;
import mediation.util.EmptyChecks;

public class NativeAdListener2 extends MediationRequest.Callback {
    public final NativeAd2 owner;

    public NativeAdListener2(NativeAd2 nativeAd) {
        // Qualified superclass constructor call: Callback is an inner class of MediationRequest,
        // so nativeAd serves as its enclosing instance.
        nativeAd.super();
        this.owner = nativeAd;
    }

    @Override
    public void onNativeListLoaded(List<AdEvent> nativeAds) {
        for (AdEvent ad : nativeAds) {
            if (ad != null) {
                // 设置Ad和NativeAd的关联
                ad.nativeAd = owner;
            }
        }
    }

    @Override
    public void onNativeAdLoaded(AdEvent ad) {
        if (ad != null) {
            // 设置Ad和NativeAd的关联
            ad.nativeAd = owner;
        }
    }

    @Override
    public void onAdList(List<AdData> adList) {
        owner.releaseCachedAds();
        owner.eventTracker.endAllSessions();
        owner.adList = adList;
        owner.loadPlatformAd();
    }

    @Override
    public void onTimeOut() {
        // No manager or no ads falls back to the default timeout, more than one ad goes out as a
        // list, and exactly one clears loaded2 first and goes out alone.
        if (owner.adManager == null || !EmptyChecks.isCollectionNotEmpty(owner.adManager.getAds())) {
            super.onTimeOut();
        } else if (owner.adManager.getAds().size() > 1) {
            owner.requestListener().onItems(owner.adManager.getAds());
        } else {
            owner.setLoaded(false);
            owner.requestListener().onItem(owner.adManager.getAds().get(0));
        }
    }

    @Override
    public void onAdInfo(String info) {

    }
}
