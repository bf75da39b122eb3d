// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// a rewarded video ad, loaded and shown as FullScreenAd does; reports impression, click, video
// completion and closing.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    String title() {
        return "Audience Network rewarded video";
    }

    @Override
    boolean rewarded() {
        return true;
    }

    @Override
    void onRewardCompleted(RewardedVideoAdListener listener) {
        listener.onRewardedVideoCompleted();
    }

    @Override
    void onClosed(RewardedVideoAdListener listener) {
        listener.onRewardedVideoClosed();
    }
}
