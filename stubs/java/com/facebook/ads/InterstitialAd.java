// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// a full-screen ad, loaded and shown as FullScreenAd does; reports display, impression, click and
// dismissal.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    String title() {
        return "Audience Network interstitial";
    }

    @Override
    boolean rewarded() {
        return false;
    }

    @Override
    void onShown(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
    }

    @Override
    void onClosed(InterstitialAdListener listener) {
        listener.onInterstitialDismissed(this);
    }
}
