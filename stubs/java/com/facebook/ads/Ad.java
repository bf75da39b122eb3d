// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// an ad that loads and can be destroyed.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();

    boolean isAdInvalidated();
}
