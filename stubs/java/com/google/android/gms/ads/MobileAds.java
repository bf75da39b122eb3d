// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// SDK start-up and the rewarded video ad of a context. Nothing is set up and no network is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized (local stand-in: plain ads, no network)");
    }

    /** One rewarded video ad, as the SDK keeps one per app. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return rewardedVideoAd;
    }
}
