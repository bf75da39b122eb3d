// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// the callbacks of a banner, interstitial or native ad; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
