// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// the callbacks of an ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
