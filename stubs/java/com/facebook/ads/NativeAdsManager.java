// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// loads several native ads for one placement at once and hands them out in turn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Always creates numAdsRequested preloaded ads and never calls onAdError, where the real SDK
 * fetches them and may return fewer; nextNativeAd cycles through them by index modulo count.
 */
public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int numAdsRequested;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int nextIndex;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.context = context;
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                nextIndex = 0;
                for (int i = 0; i < numAdsRequested; i++) {
                    NativeAd ad = new NativeAd(context, placementId);
                    ad.markLoaded();
                    ads.add(ad);
                }
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        NativeAd ad = ads.get(nextIndex % ads.size());
        nextIndex++;
        return ad;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
