// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// the callbacks of an interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
